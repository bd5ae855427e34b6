package lotus.notes.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

/**
 * TwistieCell.java, components
 * the expand mark of an entry with children
 */
public class TwistieCell extends ImageCell {

	private NImage twistie;
	private boolean expanded;

	/** twistie image: state 0 collapsed, 1 expanded; null draws a triangle */
	public TwistieCell(Component parent, NImage twistie, boolean expanded)
	{
		super(parent);
		this.twistie=twistie;
		this.expanded=expanded;
	}

	public boolean isExpanded(){ return expanded; }

	public void setExpanded(boolean in){ expanded=in; }

	/** the state image, null without a twistie image */
	private Image stateImage()
	{
		setImage((twistie==null) ? null : twistie.getStateImage(expanded ? 1 : 0));
		return image;
	}

	public Dimension getSize(Font font)
	{
		return (stateImage()==null) ? new Dimension(10, 10) : super.getSize(font);
	}

	public void Paint(Graphics g, int x, int y)
	{
		if (stateImage()!=null)
			super.Paint(g, x, y);
		else if (expanded)
			g.fillPolygon(new int[]{x+1, x+9, x+5}, new int[]{y+2, y+2, y+8}, 3);
		else
			g.fillPolygon(new int[]{x+2, x+8, x+2}, new int[]{y+1, y+5, y+9}, 3);
	}

	/** mouse pressed - toggle */
	public boolean MouseDown(Event evt, int X, int Y)
	{
		setExpanded(!expanded);
		return true;
	}
}
