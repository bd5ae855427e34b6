package lotus.notes.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import lotus.notes.util.Bidi;

/**
 * LineEntry.java, components
 * a line of cells, left to right
 */
public class LineEntry {

	/** parent component */
	public Component ParentComponent;
	/** 0 = left to right, else mirrored */
	public int direction=0;

	private Vector cells=new Vector();
	/** cell boxes of the last paint, line relative */
	private Rectangle[] cellRects=new Rectangle[0];
	private Color bgColor, fgColor, selectedBgColor, selectedColor, mouseOverBgColor, mouseOverColor;
	private boolean bSelected=false;
	private boolean bMouseOver=false;
	private boolean bMouseOverEnabled=false;
	private boolean bHorizontalLayout=false;
	private Font font=null;
	/** fixed height, 0 = from the cells */
	private int height=0;

	public LineEntry(Component parent)
	{
		ParentComponent=parent;
	}

	/** the cells, left to right */
	public Vector getCells(){ return cells; }

	/** set normal, selected and mouse-over colours: background, then text */
	public void setColors(Color bg, Color fg, Color selBg, Color sel, Color overBg, Color over)
	{
		bgColor=bg;
		fgColor=fg;
		selectedBgColor=selBg;
		selectedColor=sel;
		mouseOverBgColor=overBg;
		mouseOverColor=over;
	}
	public Color getBackgroundColor(){ return bgColor; }
	public Color getForegroundColor(){ return fgColor; }
	public Color getSelectedBgColor(){ return selectedBgColor; }
	public Color getSelectedColor(){ return selectedColor; }
	public Color getMouseOverBgColor(){ return mouseOverBgColor; }
	public Color getMouseOverColor(){ return mouseOverColor; }

	public void setSelected(boolean in){ bSelected=in; }
	public boolean IsSelected(){ return bSelected; }
	public void setMouseOver(boolean in){ bMouseOver=in; }
	public boolean IsMouseOver(){ return bMouseOver; }
	public void setMouseOverEnabled(boolean in){ bMouseOverEnabled=in; }
	public boolean IsMouseOverEnabled(){ return bMouseOverEnabled; }
	public void setHorizontalLayout(boolean in){ bHorizontalLayout=in; }
	public boolean getHorizontalLayout(){ return bHorizontalLayout; }
	public void setFont(Font in){ font=in; }
	public void setHeight(int in){ height=in; }

	/** width of the cells with their offsets; height fixed or the tallest cell */
	public Dimension GetLineBounds()
	{
		Dimension d=new Dimension(0, height);
		for (int i=0; i<cells.size(); i++) {
			CellEntry c=(CellEntry)cells.elementAt(i);
			Dimension cd=c.getSize(font);
			d.width+=cd.width+c.hOffset;
			if (height==0)
				d.height=Math.max(d.height, cd.height+c.vOffset);
		}
		return d;
	}

	/** cell at a line relative position, null where none */
	public CellEntry CellFromPos(int X, int Y)
	{
		for (int i=0; i<cellRects.length; i++)
			if (cellRects[i].contains(X, Y))
				return (CellEntry)cells.elementAt(i);
		return null;
	}

	/** mouse pressed - the hit cell's answer */
	public boolean MouseDown(Event evt, int X, int Y)
	{
		CellEntry c=CellFromPos(X, Y);
		return c!=null && c.MouseDown(evt, X, Y);
	}

	public boolean isDoubleClick(Event evt)
	{
		return evt.clickCount>=2;
	}

	/** paint the cells at where, in the current colour */
	public void Paint(Graphics g, LineEntry marginLine, Point where,
					Component parent, Image parentBuffer)
	{
		Dimension d=GetLineBounds();
		int width=parent.size().width;
		int avail=bHorizontalLayout ? d.width : width-where.x;
		int x=0, rest=d.width;
		Rectangle[] rects=new Rectangle[cells.size()];

		g.setFont(font);
		for (int i=0; i<rects.length; i++) {
			CellEntry c=(CellEntry)cells.elementAt(i);
			Dimension cd=c.getSize(font);
			rest-=cd.width+c.hOffset;
			// aligned cells share the room that is left beside the other cells
			int free=Math.max(0, avail-x-cd.width-c.hOffset-rest);
			x+=(c.alignment==1) ? free/2 : (c.alignment==2) ? free : 0;
			rects[i]=new Rectangle(x+c.hOffset, c.vOffset+(d.height-cd.height-c.vOffset)/2,
				cd.width, cd.height);
			x=rects[i].x+cd.width;
			int cx=where.x+rects[i].x;
			if (direction!=0)
				cx=Bidi.toggleHorzPos(cx, cd.width, width);
			c.Paint(g, cx, where.y+rects[i].y);
		}
		cellRects=rects;
	}
}
