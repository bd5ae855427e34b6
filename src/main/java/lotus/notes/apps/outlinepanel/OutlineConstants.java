package lotus.notes.apps.outlinepanel;

/**
 * OutlineConstants.java, outlinepanel
 * indexes of the level attributes: 0 title, 1 top entries, 2 deeper
 */
public interface OutlineConstants {

	public static final int SUB_LEVEL=2;
}
