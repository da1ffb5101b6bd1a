/*
 * Pairs an EdgeHandles record with an integer count.
 */
package app.image.core.analysis.color.model;

public class HandleInfo {
	public EdgeHandles handles;
	public int count;
}
