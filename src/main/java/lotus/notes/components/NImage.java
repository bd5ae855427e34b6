package lotus.notes.components;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

/**
 * NImage.java, components
 * a strip of state images side by side: 0 normal, 1 mouse over, 2 selected
 */
public class NImage {

	private Image image;
	private Component parent;
	/** 0 once, 1 across and down, 2 across, 3 down */
	private int repeat;
	private int wellWidth=0;
	private int wellHeight=0;
	private int state=0;
	private Image[] stateImages=new Image[3];

	public NImage(Image image, Component parent, int repeat)
	{
		this.image=image;
		this.parent=parent;
		this.repeat=repeat;
	}

	/** set size of one state image */
	public void setImageWell(int width, int height)
	{
		wellWidth=width;
		wellHeight=height;
		stateImages=new Image[3];
	}

	public void setState(int in){ state=in; }

	/** the part of the strip for a state, or the whole image */
	public Image getStateImage(int st)
	{
		if (image==null || wellWidth<=0 || wellHeight<=0
			|| image.getWidth(parent)<(st+1)*wellWidth)
			return image;
		if (stateImages[st]==null) {
			stateImages[st]=parent.createImage(new FilteredImageSource(image.getSource(),
				new CropImageFilter(st*wellWidth, 0, wellWidth, wellHeight)));
			// wait for the crop, so that its size is known at once
			MediaTracker tracker=new MediaTracker(parent);
			tracker.addImage(stateImages[st], 0);
			try {
				tracker.waitForAll();
			} catch (InterruptedException e) {}
		}
		return stateImages[st];
	}

	/** draw the current state within the box */
	public void paint(Graphics g, int x, int y, int width, int height)
	{
		Image im=getStateImage(state);
		if (im==null || im.getWidth(parent)<=0 || im.getHeight(parent)<=0)
			return;
		Graphics c=g.create(x, y, width, height);
		int w=(repeat==1 || repeat==2) ? width : 1;
		int h=(repeat==1 || repeat==3) ? height : 1;
		for (int j=0; j<h; j+=im.getHeight(parent))
			for (int i=0; i<w; i+=im.getWidth(parent))
				c.drawImage(im, i, j, parent);
		c.dispose();
	}
}
