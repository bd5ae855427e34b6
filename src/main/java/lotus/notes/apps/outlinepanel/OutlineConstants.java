package lotus.notes.apps.outlinepanel;

/**
 * OutlineConstants.java, outlinepanel
 * indexes of the level attributes
 */
public interface OutlineConstants {

	public static final int TITLE_LEVEL=0;
	public static final int TOP_LEVEL=1;
	public static final int SUB_LEVEL=2;
}
