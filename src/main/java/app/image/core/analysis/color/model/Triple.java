/*
 * Three public int values; the no-argument constructor sets all of them to 0.
 */
package app.image.core.analysis.color.model;

public class Triple {
	public int x, y, z;
	
	public Triple(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Triple() {
		this.x = 0;
		this.y = 0;
		this.z = 0;
	}
}
