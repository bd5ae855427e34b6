package lotus.notes.apps.outlinepanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;

/**
  * OutlineEntryAttributes.java, outlinepanel
  * struct to hold entry data
 */

class OutlineEntryAttributes{

        // basic stuff
        Color bgColor=Color.white;
        Color fgColor=Color.black;
        /**
         * Selected and mouse-over backgrounds start null, unlike bgColor, so those states carry no
         * colour until one is assigned.
         */
        Color selectedBgColor=null;
        Color selectedColor=Color.white;
        Color mouseOverBgColor=null;
        Color mouseOverColor=Color.white;
        Font   entryFont = null;
        FontMetrics fm=null;

        // positioning
        int vOffset=0;
        int hOffset=0;
        int vLabelOffset=0;
        int hLabelOffset=0;
        int LabelAlignment=0;

        // image support
        String bgImageSrc=null;
        Image  bgImage=null;
        int imageRepeat=0;
        int wellWidth=0;
        int wellHeight=0;
        int vImageOffset=0;
        int hImageOffset=0;
        int ImageAlignment=0;

        // dimension support
        int entrySize=0;

    /** get total offset for main horizontal direction (including label, image)*/
    public int getHOffsetTotal(){
                // Sums all three horizontal offsets, e.g. 4 + 2 + 3 = 9.
                return hOffset+hLabelOffset+hImageOffset;
    }                
}
