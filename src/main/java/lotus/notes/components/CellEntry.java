package lotus.notes.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * CellEntry.java, components
 * a cell of a line, the plain one draws a text label
 */
public class CellEntry {

	protected Component ParentComponent;
	private String label;
	int hOffset=0;
	int vOffset=0;
	/** 0 = left, 1 = centre, 2 = right */
	int alignment=0;

	public CellEntry(Component parent, String label)
	{
		ParentComponent=parent;
		this.label=label;
	}

	/** set offsets and alignment in the line */
	public void setPosition(int h, int v, int align)
	{
		hOffset=h;
		vOffset=v;
		alignment=align;
	}

	/** size of the cell in the given font */
	public Dimension getSize(Font font)
	{
		FontMetrics fm=ParentComponent.getFontMetrics(font);
		return new Dimension(fm.stringWidth(label), fm.getHeight());
	}

	/** paint at x, y in the current font and colour */
	public void Paint(Graphics g, int x, int y)
	{
		g.drawString(label, x, y+g.getFontMetrics().getAscent());
	}

	/** mouse pressed - a label takes no press */
	public boolean MouseDown(Event evt, int X, int Y)
	{
		return false;
	}
}
