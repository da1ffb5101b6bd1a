/*
 * Paint subclass that survives Java serialization by saving only its colour and text size. On read
 * it restores those two values and turns anti-aliasing back on, while other paint settings keep
 * Paint defaults.
 */
package app.text;

import android.graphics.Paint;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializablePaint extends Paint implements Serializable {
	public SerializablePaint(){
		super.setAntiAlias(true);
	}
	
	public int	textColor;
	public float textSize;
	
	private void readObject(ObjectInputStream in) throws Exception, ClassNotFoundException{	
		in.defaultReadObject();

		// The int and float are read in the order writeObject wrote them after the default fields.
		textColor = in.readInt();
		textSize = in.readFloat();

		super.setColor(textColor);
		super.setTextSize(textSize);
		// Paint is not Serializable, so it is rebuilt through its own no-arg constructor and the
		// constructor above does not run. Anti-aliasing must therefore be set again here.
		super.setAntiAlias(true);
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException{
		out.defaultWriteObject();

		textColor = super.getColor();
		textSize = super.getTextSize();

		out.writeInt(textColor);
		out.writeFloat(textSize);
	}
	
}
