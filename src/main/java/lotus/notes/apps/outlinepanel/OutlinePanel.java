/*
 * Shows an outline read from a server as a column or row of clickable lines, and opens a clicked
 * entry's URL through the enclosing applet's context. Setters store settings, the per-level ones
 * in a three-slot attributes array, and those that change the look call changed to lay out and
 * repaint. init(false) builds the data URL, loads every image on one MediaTracker, rebuilds the
 * title entry and the entry tree, and waits for the images before laying out, so the protocol,
 * host and name setters must run first. layoutEntries flattens the expanded part of the tree into
 * visible and a parallel positions array, which the mouse handlers and paint index together. Each
 * entry reports clicks back through stateChanged because the panel registers as its listener.
 */
package lotus.notes.apps.outlinepanel;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import lotus.notes.components.CellEntry;
import lotus.notes.components.ImageCell;
import lotus.notes.components.NImage;
import lotus.notes.components.StateChangeEvent;
import lotus.notes.components.StateChangeListener;
import lotus.notes.components.TwistieCell;
import lotus.notes.util.Bidi;
import lotus.notes.util.TreeList;

/**
 * OutlinePanel.java, outlinepanel
 * draws the outline read from the server, one entry a line,
 * and opens the entry that is clicked
 */
public class OutlinePanel extends Panel implements StateChangeListener, OutlineConstants {

	/** 0 = title, 1 = top entries, 2 = deeper */
	private OutlineEntryAttributes[] attributes={new OutlineEntryAttributes(),
		new OutlineEntryAttributes(), new OutlineEntryAttributes()};
	/**
	 * Read by init to build the data URL; rootAlias, when it matches an entry's alias field, makes
	 * that entry's descendants the whole outline.
	 */
	private String dbName, preDataURL, target, outlineName, titleName, hostName, protocol, rootAlias;
	private String iconPath="";
	/**
	 * A parent entry starts expanded when its data level is at most this value, so 1 opens the top
	 * entries only and 0 opens none.
	 */
	private int expandState=0;
	private int outlineID=0;
	private boolean bHorizontalLayout=false;
	private boolean bTreeStyle=false;
	private boolean bShowTwistie=false;
	private boolean bShowScrollbars=false;
	private boolean bRTLreading=false;
	/**
	 * Only the exact value "BORDER" makes paint draw a frame.
	 */
	private String panelStyle="NO_BORDER";
	private String twistieSrc, bgImageSrc;
	private int twistieWidth, twistieHeight, bgImageRepeat, bgWellWidth, bgWellHeight;
	/**
	 * Built by init from the sources above, null when a source is unset.
	 */
	private NImage twistieNImage=null;
	private NImage bgNImage=null;
	/**
	 * Base against which entry URLs, icons and background images are resolved.
	 */
	private URL dataURL=null;

	private OutlineEntry titleEntry=null;
	/**
	 * Top-level entries; each entry with children holds its own TreeList of them.
	 */
	private TreeList topTree=new TreeList();
	/** twistie of each entry with children, also when not shown */
	private Hashtable twisties=new Hashtable();
	/**
	 * At most one entry is selected; stateChanged clears the previous one.
	 */
	private OutlineEntry selectedEntry=null;
	private OutlineEntry mouseOverEntry=null;
	/** entries shown, and their boxes, at the last layout */
	private Vector visible=new Vector();
	/**
	 * Same length and order as visible, one box per entry in unscrolled panel coordinates.
	 */
	private Rectangle[] positions=new Rectangle[0];
	/**
	 * Present only while layoutEntries finds the content longer than the panel.
	 */
	private Scrollbar scrollbar=null;
	/**
	 * Off-screen image that paint draws into, recreated whenever the panel size changes.
	 */
	private Image buffer=null;

	public OutlinePanel()
	{
		// No layout manager, so the scrollbar stays where layoutEntries reshapes it.
		setLayout(null);
	}

	public void setIconPath(String in){ iconPath=in; }
	public void setDatabaseName(String in){ dbName=in; }
	public void setPreDataURL(String in){ preDataURL=in; }
	public void setTarget(String in){ target=in; }
	public void setOutlineName(String in){ outlineName=in; }
	public void setTitleName(String in){ titleName=in; }
	public void setHostName(String in){ hostName=in; }
	public void setProtocol(String in){ protocol=in; }
	public void setRootAlias(String in){ rootAlias=in; }
	public void setExpandState(Integer in){ expandState=in.intValue(); }
	public void setOutlineID(Integer in){ outlineID=in.intValue(); }
	/**
	 * Any value other than "true" in some case, null included, turns the twistie cells off; read
	 * when readOutline builds entries.
	 */
	public void showTwistie(String in){ bShowTwistie="true".equalsIgnoreCase(in); }
	public String getPanelStyle(){ return panelStyle; }

	public void setPanelStyle(String in)
	{
		panelStyle=in;
		// A border only affects painting, so no new layout is needed.
		repaint();
	}

	public void setHorizontalLayout(boolean in)
	{
		bHorizontalLayout=in;
		changed();
	}

	public void setTreeStyle(String in)
	{
		bTreeStyle="true".equalsIgnoreCase(in);
		changed();
	}

	public void showScrollbars(String in)
	{
		bShowScrollbars="true".equalsIgnoreCase(in);
		changed();
	}

	public void setRTLreading(String in)
	{
		bRTLreading="true".equalsIgnoreCase(in);
		changed();
	}

	/** levels get no default background */
	public void setTransparent(boolean in)
	{
		// Passing false leaves the present colours as they are rather than restoring any.
		if (in)
			for (int i=0; i<attributes.length; i++)
				attributes[i].bgColor=null;
		changed();
	}

	/** twistie image: a strip of collapsed and expanded, each width x height */
	public void setTwistieImage(String src, int width, int height)
	{
		// Does not lay out; the image is loaded at the next init(false).
		twistieSrc=src;
		twistieWidth=width;
		twistieHeight=height;
	}

	/** panel background image */
	public void setBackgroundImage(int repeat, int width, int height, String src)
	{
		bgImageRepeat=repeat;
		bgWellWidth=width;
		bgWellHeight=height;
		bgImageSrc=src;
	}

	public void setEntryBackgroundImage(int level, int repeat, String src, int width, int height)
	{
		// The level's image is loaded in init and attached by finishEntry, so this must precede
		// init(false).
		attributes[level].imageRepeat=repeat;
		attributes[level].bgImageSrc=src;
		attributes[level].wellWidth=width;
		attributes[level].wellHeight=height;
	}

	/** background colours of a level, null for none */
	public void setBackgroundColors(int level, Color normal, Color mouseOver, Color selected)
	{
		// Unlike setColors, a null here clears a background colour.
		attributes[level].bgColor=normal;
		attributes[level].mouseOverBgColor=mouseOver;
		attributes[level].selectedBgColor=selected;
		changed();
	}

	/** text colours of a level, null leaves a colour as it was */
	public void setColors(int level, Color text, Color mouseOver, Color selected)
	{
		if (text!=null) attributes[level].fgColor=text;
		if (mouseOver!=null) attributes[level].mouseOverColor=mouseOver;
		if (selected!=null) attributes[level].selectedColor=selected;
		changed();
	}

	/** font of a level, null for the panel's */
	public void setFontAttribute(int level, Font font)
	{
		attributes[level].entryFont=font;
		changed();
	}

	public void setVerticalOffsetAttribute(int title, int top, int sub)
	{
		// Slot 0 is the title, 1 the top entries, 2 all deeper levels.
		attributes[0].vOffset=title; attributes[1].vOffset=top; attributes[2].vOffset=sub;
		changed();
	}

	public void setHorizontalOffsetAttribute(int title, int top, int sub)
	{
		attributes[0].hOffset=title; attributes[1].hOffset=top; attributes[2].hOffset=sub;
		changed();
	}

	public void setVerticalLabelOffsets(int title, int top, int sub)
	{
		attributes[0].vLabelOffset=title; attributes[1].vLabelOffset=top; attributes[2].vLabelOffset=sub;
		changed();
	}

	public void setHorizontalLabelOffsets(int title, int top, int sub)
	{
		attributes[0].hLabelOffset=title; attributes[1].hLabelOffset=top; attributes[2].hLabelOffset=sub;
		changed();
	}

	public void setLabelAlignment(int title, int top, int sub)
	{
		attributes[0].LabelAlignment=title; attributes[1].LabelAlignment=top; attributes[2].LabelAlignment=sub;
		changed();
	}

	public void setVerticalImageOffsets(int title, int top, int sub)
	{
		attributes[0].vImageOffset=title; attributes[1].vImageOffset=top; attributes[2].vImageOffset=sub;
		changed();
	}

	public void setHorizontalImageOffsets(int title, int top, int sub)
	{
		attributes[0].hImageOffset=title; attributes[1].hImageOffset=top; attributes[2].hImageOffset=sub;
		changed();
	}

	public void setImageAlignment(int title, int top, int sub)
	{
		attributes[0].ImageAlignment=title; attributes[1].ImageAlignment=top; attributes[2].ImageAlignment=sub;
		changed();
	}

	/** line heights, 0 = from the cells */
	public void setEntryHeights(int title, int top, int sub)
	{
		// A nonzero height fixes every line of that level; 20,20,20 gives rows at y 0, 20, 40 and
		// on.
		attributes[0].entrySize=title; attributes[1].entrySize=top; attributes[2].entrySize=sub;
		changed();
	}

	/** read the outline and build its entries unless styleOnly, then lay out */
	public void init(boolean styleOnly)
	{
		// With styleOnly set nothing is read again; the existing entries are re-laid out with the
		// current attributes.
		if (!styleOnly) {
			MediaTracker tracker=new MediaTracker(this);
			try {
				URL base=new URL(protocol+"://"+hostName+"/");
				dataURL=(preDataURL!=null) ? new URL(base, preDataURL)
					: new URL(base, dbName+"/"+outlineName+"?OutlineID="+outlineID);
			} catch (MalformedURLException e) {
				// On a malformed URL dataURL keeps its previous value, null on the first call.
				e.printStackTrace();
			}
			// Level background images are loaded before any entry is built because finishEntry
			// attaches them from the attributes.
			for (int i=0; i<attributes.length; i++)
				attributes[i].bgImage=loadImage(attributes[i].bgImageSrc, tracker);
			bgNImage=newNImage(loadImage(bgImageSrc, tracker), bgImageRepeat, bgWellWidth, bgWellHeight);
			// The twistie image must exist before readOutline hands it to each TwistieCell.
			twistieNImage=newNImage(loadImage(twistieSrc, tracker), 0, twistieWidth, twistieHeight);
			// Old entries are dropped, so no stale selection or hover survives a reread.
			selectedEntry=mouseOverEntry=titleEntry=null;
			// Keyed by entry, so entries of the previous read must not linger.
			twisties.clear();
			if (titleName!=null) {
				titleEntry=new OutlineEntry(this);
				titleEntry.setTitleEntry(true);
				// stateChanged returns early for the title, so it is never selected and opens
				// nothing.
				titleEntry.bRefuseSelection=true;
				finishEntry(titleEntry, titleName);
			}
			try {
				topTree=readOutline(tracker);
			} catch (Exception e) {
				e.printStackTrace();
				// Any read or parse failure leaves an empty tree, so only the title is shown.
				topTree=new TreeList();
			}
			try {
				// Image sizes must be known before layoutEntries measures the cells; an interrupt
				// just proceeds.
				tracker.waitForAll();
			} catch (InterruptedException e) {}
		}
		changed();
	}

	public void refresh()
	{
		init(false);
	}

	/** one entry a line: level, type, label, url, target, image, alias */
	private TreeList readOutline(MediaTracker tracker) throws Exception
	{
		BufferedReader in=new BufferedReader(new InputStreamReader(dataURL.openStream(), "UTF-8"));
		Vector lines=new Vector();
		String line;
		// Blank or whitespace-only lines are skipped; String.split drops trailing empty fields, so
		// "1\t2\tPlain" yields three fields.
		while ((line=in.readLine())!=null)
			if (line.trim().length()>0)
				lines.addElement(line.split("\t"));
		in.close();

		// One spare slot stays 0, so the last line's look-ahead levels[i+1] is never deeper and it
		// gets no children.
		int[] levels=new int[lines.size()+1];
		for (int i=0; i<lines.size(); i++)
			levels[i]=Integer.parseInt(((String[])lines.elementAt(i))[0].trim());

		TreeList top=new TreeList();
		// Stack of the path from the top list to the last entry read.
		Vector parents=new Vector();
		OutlineEntry root=null;
		for (int i=0; i<lines.size(); i++) {
			String[] f=(String[])lines.elementAt(i);
			OutlineEntry e=new OutlineEntry(this);
			// Popping until fewer than the line's level remain leaves its parent on top: for data
			// levels 1,2,3,1 the third line keeps both earlier entries and takes the second as
			// parent, and the fourth empties the stack and goes to the top list.
			while (parents.size()>=levels[i])
				parents.removeElementAt(parents.size()-1);
			// The parent got a children tree when it saw this line as deeper than itself.
			TreeList tree=parents.isEmpty() ? top : ((OutlineEntry)parents.lastElement()).getChildrenTree();
			// below the root alias, each entry moves one level up
			e.setLevel((root!=null && parents.contains(root)) ? levels[i]-1 : levels[i]);
			e.setParentTree(tree);
			tree.addElement(e);
			parents.addElement(e);
			if (field(f, 1)!=null)
				e.setEntryType(Integer.parseInt(field(f, 1)));
			// Relative links resolve against dataURL and are stored as strings.
			if (field(f, 3)!=null)
				e.setURL(new URL(dataURL, field(f, 3)).toString());
			// Null when left off, so stateChanged falls back to the panel's target.
			e.setTarget(field(f, 4));
			// Only the first entry whose alias field matches becomes the root.
			if (root==null && rootAlias!=null && rootAlias.equals(field(f, 6)))
				root=e;
			if (levels[i+1]>levels[i]) {
				// Expansion compares the data level, before any root adjustment, with expandState.
				TwistieCell twistie=new TwistieCell(this, twistieNImage, levels[i]<=expandState);
				e.setChildrenTree(new TreeList());
				// Kept in twisties even when not displayed, so clicks on the entry and addVisible
				// still see the state.
				twisties.put(e, twistie);
				if (bShowTwistie)
					e.getCells().addElement(twistie);
			}
			if (field(f, 5)!=null) {
				ImageCell icon=new ImageCell(this);
				// The icon path is a plain prefix of field 5, then resolved against dataURL.
				e.setImageCell(icon, loadImage(iconPath+field(f, 5), tracker));
				e.setState(0, false);
				e.getCells().addElement(icon);
			}
			// A line giving only a level and type gets an empty label.
			finishEntry(e, (f.length>2) ? f[2] : "");
		}
		if (root==null)
			return top;
		// An alias entry without children yields an empty list, leaving the title alone.
		return (root.getChildrenTree()!=null) ? root.getChildrenTree() : new TreeList();
	}

	/** field i of a data line, null when empty or left off */
	private static String field(String[] f, int i)
	{
		// A field with nothing between two tabs counts as left off.
		return (i<f.length && f[i].length()>0) ? f[i] : null;
	}

	/** add the label cell, the listener and the level's background image */
	private void finishEntry(OutlineEntry e, String label)
	{
		// Levels above 2 share the deeper attributes, e.g. level 3 uses slot 2; setLevel must run
		// before this so the adjusted level is used.
		OutlineEntryAttributes a=attributes[Math.min(e.getLevel(), SUB_LEVEL)];
		e.setEntryLabel(label);
		e.getCells().addElement(new CellEntry(this, label));
		e.addStateChangeListener(this);
		if (a.bgImage!=null) {
			e.setBackgroundImage(a.bgImage, a.imageRepeat);
			e.setImageWell(a.wellWidth, a.wellHeight, true);
		}
	}

	/** image at src, relative to the data URL, added to the tracker */
	private Image loadImage(String src, MediaTracker tracker)
	{
		// Null yields null, which callers treat as no image.
		if (src==null)
			return null;
		try {
			Image image=getToolkit().getImage(new URL(dataURL, src));
			tracker.addImage(image, 0);
			return image;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}
	}

	private NImage newNImage(Image image, int repeat, int width, int height)
	{
		if (image==null)
			return null;
		NImage nim=new NImage(image, this, repeat);
		nim.setImageWell(width, height);
		return nim;
	}

	/** lay out and repaint after a change */
	private void changed()
	{
		layoutEntries();
		repaint();
	}

	/** apply the level attributes, place the visible entries and the scrollbar */
	private synchronized void layoutEntries()
	{
		// Before the panel is sized this is 0 by 0, and any scrollbar need is judged against that.
		Dimension d=size();
		Vector shown=new Vector();
		int x=0, y=0;

		// The title, when there is one, is always visible index 0.
		if (titleEntry!=null)
			shown.addElement(titleEntry);
		addVisible(shown, topTree);
		Rectangle[] where=new Rectangle[shown.size()];
		for (int i=0; i<where.length; i++) {
			OutlineEntry e=(OutlineEntry)shown.elementAt(i);
			// Attributes are reapplied on every layout, which is how setters reach existing
			// entries.
			OutlineEntryAttributes a=attributes[Math.min(e.getLevel(), SUB_LEVEL)];
			e.setColors(a.bgColor, a.fgColor, a.selectedBgColor, a.selectedColor,
				a.mouseOverBgColor, a.mouseOverColor);
			e.setFont((a.entryFont!=null) ? a.entryFont : getFont());
			e.setHeight(a.entrySize);
			e.setHorizontalLayout(bHorizontalLayout);
			e.setMouseOverEnabled(!e.isTitleEntry());
			// A nonzero direction makes LineEntry.Paint mirror each cell within the panel width.
			e.direction=bRTLreading ? 1 : 0;
			for (int c=0; c<e.getCells().size(); c++) {
				CellEntry cell=(CellEntry)e.getCells().elementAt(c);
				// Label cells get the label offsets and icons the image offsets; twisties, also
				// ImageCells, keep their own position.
				if (!(cell instanceof ImageCell))
					cell.setPosition(a.hLabelOffset, a.vLabelOffset, a.LabelAlignment);
				else if (!(cell instanceof TwistieCell))
					cell.setPosition(a.hImageOffset, a.vImageOffset, a.ImageAlignment);
			}
			// Measured after font and height are set, since both change the bounds.
			Dimension b=e.GetLineBounds();
			if (bHorizontalLayout) {
				where[i]=new Rectangle(x, a.vOffset, b.width, b.height);
				x+=b.width+a.getHOffsetTotal();
			}
			else {
				// In a column each line is preceded by its vOffset gap; tree style indents by
				// level, e.g. hOffset 10 at level 3 gives x 20, while levels 0 and 1 keep plain
				// hOffset.
				y+=a.vOffset;
				where[i]=new Rectangle((bTreeStyle && e.getLevel()>1) ? a.hOffset*(e.getLevel()-1) : a.hOffset,
					y, b.width, b.height);
				y+=b.height;
			}
		}

		int length=bHorizontalLayout ? x : y;
		int room=bHorizontalLayout ? d.width : d.height;
		int orientation=bHorizontalLayout ? Scrollbar.HORIZONTAL : Scrollbar.VERTICAL;
		// With rows 20 high, six rows make length 120, so a 60-high panel needs a bar and a
		// 200-high one does not.
		boolean needed=bShowScrollbars && length>room;
		// Switching layout direction changes the orientation, which needs a new bar.
		if (scrollbar!=null && (!needed || scrollbar.getOrientation()!=orientation)) {
			remove(scrollbar);
			scrollbar=null;
		}
		if (needed) {
			if (scrollbar==null)
				add(scrollbar=new Scrollbar(orientation));
			// The current value is kept, the visible amount is the room and the range runs from 0
			// to the length.
			scrollbar.setValues(scrollbar.getValue(), room, 0, length);
			if (bHorizontalLayout)
				scrollbar.reshape(0, d.height-16, d.width, 16);
			else
				scrollbar.reshape(d.width-16, 0, 16, d.height);
		}
		// Both are swapped at the end so visible and positions always match in length for the
		// handlers and paint.
		visible=shown;
		positions=where;
	}

	/** entries of list, and the children of those expanded */
	private void addVisible(Vector shown, TreeList list)
	{
		for (int i=0; i<list.size(); i++) {
			OutlineEntry e=(OutlineEntry)list.elementAt(i);
			// Collapsed entries, and those without children, are not descended into.
			TwistieCell twistie=(TwistieCell)twisties.get(e);
			shown.addElement(e);
			if (twistie!=null && twistie.isExpanded())
				addVisible(shown, e.getChildrenTree());
		}
	}

	/** where visible entry i is, scrolled */
	private Point where(int i)
	{
		int s=(scrollbar!=null) ? scrollbar.getValue() : 0;
		return bHorizontalLayout ? new Point(positions[i].x-s, positions[i].y)
			: new Point(positions[i].x, positions[i].y-s);
	}

	/** x as read left to right */
	private int readingX(int x)
	{
		// Mirrors about the panel width, e.g. width 200 maps x 195 to 5.
		return bRTLreading ? Bidi.toggleHorzPos(x, 0, size().width) : x;
	}

	/** index of the visible entry at a reading position, -1 for none */
	private int entryAt(int x, int y)
	{
		for (int i=0; i<positions.length; i++) {
			Point p=where(i);
			// In a column only y is tested, so a press anywhere across a row hits it.
			if (y>=p.y && y<p.y+positions[i].height
				&& (!bHorizontalLayout || (x>=p.x && x<p.x+positions[i].width)))
				return i;
		}
		return -1;
	}

	public void reshape(int x, int y, int width, int height)
	{
		super.reshape(x, y, width, height);
		// A new size can change whether a scrollbar is needed.
		layoutEntries();
	}

	public synchronized boolean mouseDown(Event evt, int x, int y)
	{
		x=readingX(x);
		int i=entryAt(x, y);
		if (i>=0) {
			Point p=where(i);
			((OutlineEntry)visible.elementAt(i)).MouseDown(evt, x-p.x, y-p.y);
			// a twistie may have turned
			changed();
		}
		return true;
	}

	public synchronized boolean mouseMove(Event evt, int x, int y)
	{
		int i=entryAt(readingX(x), y);
		setMouseOverEntry((i>=0) ? (OutlineEntry)visible.elementAt(i) : null);
		return true;
	}

	public boolean mouseExit(Event evt, int x, int y)
	{
		setMouseOverEntry(null);
		return true;
	}

	private void setMouseOverEntry(OutlineEntry e)
	{
		// Repeated moves over the same entry cause no repaint.
		if (e==mouseOverEntry)
			return;
		if (mouseOverEntry!=null)
			mouseOverEntry.setMouseOver(false);
		mouseOverEntry=e;
		if (e!=null)
			e.setMouseOver(true);
		repaint();
	}

	public boolean handleEvent(Event evt)
	{
		// where reads the scrollbar value at paint time, so a repaint is enough to scroll.
		if (scrollbar!=null && evt.target==scrollbar) {
			repaint();
			return true;
		}
		return super.handleEvent(evt);
	}

	/** a clicked entry is selected, expands or collapses, and opens its URL */
	public void stateChanged(StateChangeEvent evt)
	{
		OutlineEntry e=(OutlineEntry)evt.getSource();
		if (e.bRefuseSelection)
			return;
		if (selectedEntry!=null)
			selectedEntry.setSelected(false);
		selectedEntry=e;
		e.setSelected(true);
		TwistieCell twistie=(TwistieCell)twisties.get(e);
		// Clicking an entry with children flips its twistie on each press.
		if (twistie!=null)
			twistie.setExpanded(!twistie.isExpanded());
		// An entry without a URL stays selected but opens nothing.
		if (e.getURL()==null)
			return;

		Component c=this;
		while (!((c=c.getParent()) instanceof Applet));
		// The entry's own target wins, else the panel's; with neither, the document opens without
		// a frame name.
		String frame=(e.getTarget()!=null) ? e.getTarget() : target;
		try {
			if (frame!=null)
				((Applet)c).getAppletContext().showDocument(new URL(e.getURL()), frame);
			else
				((Applet)c).getAppletContext().showDocument(new URL(e.getURL()));
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
		}
	}

	public void update(Graphics g)
	{
		// Skips the default clear, since the buffer covers every pixel and is drawn whole.
		paint(g);
	}

	/** double buffered: background, background image, entries, border */
	public synchronized void paint(Graphics g)
	{
		Dimension d=size();
		// A zero-sized panel cannot get an off-screen image, so nothing is drawn.
		if (d.width<=0 || d.height<=0)
			return;
		if (buffer==null || buffer.getWidth(this)!=d.width || buffer.getHeight(this)!=d.height)
			buffer=createImage(d.width, d.height);
		Graphics bg=buffer.getGraphics();
		bg.setColor(getBackground());
		bg.fillRect(0, 0, d.width, d.height);
		if (bgNImage!=null)
			bgNImage.paint(bg, 0, 0, d.width, d.height);
		for (int i=0; i<positions.length; i++)
			((OutlineEntry)visible.elementAt(i)).Paint(bg, null, where(i), this,
				(bgNImage!=null) ? buffer : null);
		if ("BORDER".equals(panelStyle)) {
			bg.setColor(Color.black);
			bg.drawRect(0, 0, d.width-1, d.height-1);
		}
		bg.dispose();
		g.drawImage(buffer, 0, 0, this);
	}
}
