package lotus.notes.apps.outlinepanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

import lotus.notes.components.CellEntry;
import lotus.notes.components.ImageCell;
import lotus.notes.components.LineEntry;
import lotus.notes.components.NImage;
import lotus.notes.components.StateChangeEvent;
import lotus.notes.components.StateChangeListener;
import lotus.notes.components.TwistieCell;
import lotus.notes.util.Bidi;
import lotus.notes.util.TreeList;

/**
 * OutlineEntry.java, outlinepanel
 * class representing individual outline entries - 
 * this is actually just a subclass of LineEntry w/a
 * few additions
 */


public class OutlineEntry extends LineEntry implements OutlineConstants{


        private String URL=null;
        private String targetFrame=null;
        private String entryLabel=null;
        private int Level=0;
        private int entryType=0;
        private NImage bgNImage=null;
        private int verticalOffset=0;
        private boolean bTitleEntry=false;
        private TreeList parentTree=null;
        private TreeList childrenTree=null;
        private Vector listeners=new Vector();
        private int actionID=-1;
        
        /** Do not allow user to make this entry the selected one */
        public boolean bRefuseSelection=false;
        
        private ImageCell imageCell=null;
        private NImage entryNImage=null;

        /** parent component */
        public OutlineEntry(Component parent)
        {
                super(parent);
        }

        /** set entry URL */
        public void setURL(String url)
        {
                URL=url;
        }
        /** get entry URL */
        public String getURL()
        {
                return URL;
        }

        /** set entry label */
        public void setEntryLabel(String in){ entryLabel=in; }
        /** get entry label */
        public String getEntryLabel(){ return entryLabel; }

        /** set entry Type */
        public void setEntryType(int typ){ entryType=typ; }

    /** set vertical offset */
    public void setVerticalOffset(int o) {
                verticalOffset = o;
    }

    /** get vertical offset */
    public int getVerticalOffset() {
                return verticalOffset;
    }
        
        /** Is this entry a view?*/
        public boolean IsView(){ return entryType==2; }
        
        /** Is this entry a folder?*/
        public boolean IsFolder(){ return entryType==20; }
        
        /** set target frame */
        public void setTarget(String param)
        {
                targetFrame=param;
        }
        /** get frame target */
        public String getTarget()
        {
                return targetFrame;
        }
        
        /** set outline level */
        public void setLevel(int param)
        {
                Level=param;
        }
        /** get outline level*/
        public int getLevel()
        {
                return Level;
        }
        
        /**set list subfolders*/
        public void setChildrenTree(TreeList param){
                childrenTree=param;
        }
        /** get list of subfolders*/
        public TreeList getChildrenTree(){
                return childrenTree;
        }
        
        /** set parent folders */
        public void setParentTree(TreeList param){
                parentTree=param;
        }
        /** get parent folders*/
        public TreeList getParentTree(){
                return parentTree;
        }
        
        /** set whether is title entry */
        public void setTitleEntry(boolean in){ bTitleEntry=in; }
    /** is this entry a title entry? */
        public boolean isTitleEntry(){ return bTitleEntry; }

    /** mouse pressed - check for entry hit*/
    public boolean MouseDown(Event evt, int X, int Y)
    {
                        // The hit cell is looked up before the base class sees the press, so the
                        // image cell test below uses the cell under the pointer at press time.
                        CellEntry CE=CellFromPos(X,Y);
                        boolean bClick = super.MouseDown(evt,X,Y);
                        // case for imagecells - don't allow down click unless twistie
                        if (CE instanceof ImageCell && !(CE instanceof TwistieCell))
                                bClick=false;

                        // Every path returns true. A press the base class did not take is consumed
                        // here, and a double click is consumed without notifying listeners.
                        if (!bClick)
                        {                               
                                if (isDoubleClick(evt))
                                        return true;

                                NotifyListeners();
                                return true;                            
                        }
                        return bClick;
    }

    /** set background image (for layout)*/
    public void setBackgroundImage(Image bgImage, int imageRepeat){
               // Each call builds a new NImage tied to ParentComponent, replacing any earlier
               // background image and its state.
               bgNImage = new NImage(bgImage, ParentComponent, imageRepeat);

    }

    /** paint entry*/
    public void Paint(Graphics g, LineEntry marginLine, Point where,
                                        Component parent, Image parentBuffer)
    {

                Color drawColor=getBackgroundColor();
                Color foreColor=getForegroundColor();
                Dimension dim=GetLineBounds();
                // 0 = normal, 1 = mouse over, 2 = selected
                int state = 0;
                int width = 0;

                if(getHorizontalLayout()){
                   // In horizontal layout the fill ends at this entry's right edge, e.g. x 40 plus
                   // width 60 gives 100. In vertical layout it spans the whole parent width.
                   width = where.x + dim.width;
                }
                else{
                   width = parent.size().width;
                }



                // All drawing for this entry goes through this copy, anchored at the origin and
                // clipped to the computed width and the parent's height.
                Graphics bg = g.create(0, 0, width, parent.size().height);

                // Mouse-over takes precedence over selection when both hold.
                if (IsMouseOverEnabled() && IsMouseOver()){
                        drawColor=getMouseOverBgColor();
                        foreColor=getMouseOverColor();
                        state=1;
                }
                else if (IsSelected()){
                        drawColor=getSelectedBgColor();
                        foreColor=getSelectedColor();
                        state=2;
                }


                // setImageCell assigns entryNImage together with imageCell, so a non-null
                // imageCell comes with a state image source.
                if (imageCell!= null){
                        imageCell.setImage(entryNImage.getStateImage(state));
                }



                // default background color -> container
                if (drawColor==null && parentBuffer==null)
                          drawColor=parent.getBackground();

                // With a parent buffer and no colour, nothing is filled, so the buffered content
                // shows through.
                if (drawColor!=null){
                        bg.setColor(drawColor);
                        // A non-zero direction mirrors the fill's x position within the parent
                        // width through Bidi.
                        if (direction==0)                        
                                bg.fillRect(where.x, where.y, width, dim.height);
                        else
                                bg.fillRect(Bidi.toggleHorzPos(where.x, width, parent.size().width),
                                        where.y, width, dim.height);
                }

                        // The state's foreground colour is set before the base class paints, so
                        // the entry's content is drawn in it.
                        bg.setColor(foreColor);

                // The background image is painted over the fill and under the entry's own cells.
                if (bgNImage!= null){
                        bgNImage.setState(state);
                        bgNImage.paint(bg, where.x, where.y, width, dim.height);
                }

                super.Paint(bg, marginLine, where, parent, parentBuffer);
                bg.dispose();
    }

    /** notify listeners (used on mouse down)*/
    private void NotifyListeners()
        {
                Vector threadSafe;
                StateChangeEvent E=new StateChangeEvent(this);

                // The list is copied under the same lock as add and remove, so a listener can
                // register or unregister during stateChanged without disturbing this loop. All
                // listeners receive one shared event.
                synchronized (this)
                {
                        threadSafe = (Vector)listeners.clone();
                }

                for (int i=0;i<threadSafe.size();i++)
                ((StateChangeListener)threadSafe.elementAt(i)).stateChanged(E);
        }

    /** add state change listener */
    public synchronized void addStateChangeListener(StateChangeListener l)
        {
                listeners.addElement(l);
        }
        
    public synchronized void removeStateChangeListener(StateChangeListener l)
        {
                listeners.removeElement(l);
        }

    /** set actionID */
    public void setActionID(int in){ this.actionID=in; }

    /** get actionID */
    public int getActionID(){ return this.actionID; }

    /** set imagecell */
    public void setImageCell(ImageCell con, Image image){
       imageCell=con;
       entryNImage = new NImage(image, ParentComponent, 0);
    }

    public void setImageWell(int width, int height, boolean bg){

       // The flag chooses the background or the entry image. If that image has not been set, the
       // call does nothing.
       NImage nim = (bg) ? bgNImage : entryNImage;

       if (nim!=null){
               nim.setImageWell(width, height);
       }


      return;
    }

    /** set state */
    public void setState(int state, boolean bg){
        // The flag chooses the background or the entry image. If that image is unset, neither its
        // state nor the image cell changes; the image cell shows only the entry image.
        NImage nim = (bg) ? bgNImage : entryNImage;

        if (nim!=null){
                nim.setState(state);

                if (imageCell!=null && !bg){
                        imageCell.setImage(nim.getStateImage(state));
                }
        }
    }
}
