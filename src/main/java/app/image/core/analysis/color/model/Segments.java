/*
 * Holds public lists of boolean flags, points and integer triples.
 */
package app.image.core.analysis.color.model;

import java.util.ArrayList;

public class Segments {
	public ArrayList<Boolean> flags;
	public ArrayList<Vec2> points;
	public ArrayList<Triple> segments;
	
	public Segments(Outline ol) {
	}
}
