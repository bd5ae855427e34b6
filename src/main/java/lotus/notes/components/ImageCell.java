/*
 * Draws a single image as a cell of a line: its size is the image's, 0 by 0 without an image or
 * while the size is still unknown (getWidth gives -1 until then, clamped to 0), it paints nothing
 * without an image, and every press on it counts as handled.
 */
package lotus.notes.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

/**
 * ImageCell.java, components
 * a cell that draws an image
 */
public class ImageCell extends CellEntry {

	protected Image image=null;

	public ImageCell(Component parent)
	{
		// The null label is never used, since getSize and Paint are overridden.
		super(parent, null);
	}

	/** set image */
	public void setImage(Image in){ image=in; }

	public Dimension getSize(Font font)
	{
		if (image==null)
			return new Dimension(0, 0);
		return new Dimension(Math.max(0, image.getWidth(ParentComponent)),
			Math.max(0, image.getHeight(ParentComponent)));
	}

	public void Paint(Graphics g, int x, int y)
	{
		if (image!=null)
			g.drawImage(image, x, y, ParentComponent);
	}

	/** an image cell takes a press */
	public boolean MouseDown(Event evt, int X, int Y)
	{
		return true;
	}
}
