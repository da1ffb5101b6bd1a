/*
 * Matrix subclass made serializable by writing its nine values as a float array and loading them
 * back with setValues when read.
 */
package app.text;

import android.graphics.Matrix;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableMatrix extends Matrix implements Serializable {
	
	private void readObject(ObjectInputStream in) throws Exception, ClassNotFoundException{	
		in.defaultReadObject();
		// The array is read right after the default fields, in the same order writeObject writes
		// them.
		super.setValues((float[])in.readObject());
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException{
		out.defaultWriteObject();
		float[] values=new float[9];
		super.getValues(values);
		out.writeObject(values);
	}
	
}
