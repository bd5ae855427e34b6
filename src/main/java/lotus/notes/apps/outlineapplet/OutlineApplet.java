/*
 * Hosts an outline panel inside an applet and configures it from applet parameters. init may
 * record an installation flag, finds the enclosing Frame, then calls initPanelRects, which creates
 * the panel, pushes every parameter into it through getParameters, adds it, and sizes and
 * initialises it to the applet bounds. Comma-separated parameters are split by one
 * OutlineAttributesParser reused across getParameters, or by parseFontAndColor for fonts, and
 * colors are read as hex. start and stop share the restart and forceRead flags, so a restart
 * reloads the panel only when forced reads are on. Most public setters forward to the panel only
 * once it exists.
 */
package lotus.notes.apps.outlineapplet;

import com.ms.io.clientstorage.ClientStorageManager;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.StringTokenizer;

import lotus.notes.apps.outlinepanel.OutlinePanel;

public class OutlineApplet extends Applet  {

	/**
	 * Set from the Database parameter; getAppletInfo reports an error text while it is null.
	 */
	private String  dbName;
	private String  dataURL = null;
	private String  OutlineName;
	private String	LinkTargetFrame;
	private Frame	ParentFrame;
	/**
	 * Set from the ForceRead parameter or setForceRead; together with restart it decides whether
	 * start reloads the panel.
	 */
	private boolean	forceRead = false;	
	/**
	 * Set by stop and cleared by start after a forced reload, so one stop causes at most one
	 * reload.
	 */
	private boolean	restart = false;
	/**
	 * Makes the first start after init do nothing, since initPanelRects has already initialised
	 * the panel by then.
	 */
	private boolean sizeInitialized = false;
	/**
	 * Applied to the panel after its parameters are read, and kept here so getPanelStyle has an
	 * answer before the panel exists.
	 */
	private String  panelStyle = "NO_BORDER";	
	/**
	 * Face that constructFont uses when the requested face is null or matches none of its known
	 * keywords.
	 */
	private String	DEFAULT_FONT_FACE = "Helvetica";


	private static final boolean DEBUG = false;     
	/**
	 * Created once in initPanelRects; many methods check it for null because they may be called
	 * before that happens.
	 */
	OutlinePanel outlinePanel;  




	private static final String PARAM_BACKGROUND_IMAGE = "bgImageCtl";
	private static final String PARAM_BACKGROUND_IMAGE_TITLE = "bgImageTitle";
	private static final String PARAM_BACKGROUND_IMAGE_ROOT = "bgImageRoot";
	private static final String PARAM_BACKGROUND_IMAGE_SUB = "bgImageSub";
	private static final String PARAM_FORCE_READ = "ForceRead";
	private static final String PARAM_ID = "cache_id";
	private static final String PARAM_HOST = "HostName";

	private static final String PARAM_FONT_TITLE = "fontTitle";
	private static final String PARAM_FONT_TOPLEVEL = "fontRoot";
	private static final String PARAM_FONT_SUBLEVEL = "fontSub";

	private static final String PARAM_BGCOLOR_CTL = "bgcolorctl";
	private static final String PARAM_BGCOLORS_TITLE = "bgColorsTitle";
	private static final String PARAM_BGCOLORS_ROOT = "bgColorsRoot";
	private static final String PARAM_BGCOLORS_SUB  = "bgColorsSub";

	/**
	 * Compared case-insensitively, in place of a hex value, to mean a transparent color.
	 */
	private static final String TRANSPARENT_COLOR_STR = "tr";
	private static final String HORIZONTAL_LAYOUT  = "HORZ";

	private static final String PARAM_HEIGHT_ENTRIES = "heightEntries";
	private static final String PARAM_VERTICAL_OFFSETS = "vOffsetEntries";
	private static final String PARAM_HORIZONTAL_OFFSETS = "hOffsetEntries";

	private static final String PARAM_VLABEL_OFFSETS = "vLabelOffsets";
	private static final String PARAM_HLABEL_OFFSETS = "hLabelOffsets";
	private static final String PARAM_LABEL_ALIGN = "alignEntries";

	private static final String PARAM_VIMAGE_OFFSETS = "vImageOffsets";
	private static final String PARAM_HIMAGE_OFFSETS = "hImageOffsets";
	private static final String PARAM_IMAGE_ALIGN = "alignImages";

	private static final String PARAM_TITLE = "Title";
	private static final String PARAM_TREESTYLE = "TreeStyle";
	private static final String PARAM_SHOWTWISTIE = "ShowTwistie";
	private static final String PARAM_SHOWSCROLLBARS = "ShowScrollbars";
	private static final String PARAM_EXPANDOPTION  = "ExpandOption";
	private static final String PARAM_OUTLINEID    = "OutlineID";
	private static final String PARAM_OUTLINELAYOUT = "Layout";	
	private static final String PARAM_ARGROOTALIAS   = "argRootAlias";
	private static final String PARAM_ICON_PATH   = "IconPath";
	private static final String PARAM_TWISTIE_IMAGE = "TwistieImage";		
	private static final String PARAM_RTLREADING = "RTLreading";
	
	
	/**
	 * setLayout(null) is needed because initPanelRects places the panel by hand with reshape;
	 * initPanelRects comes last since it reads the parameters and the applet bounds.
	 */
	public void init() {

		String agent;


		agent = System.getProperty("browser");		
		if (agent != null) 
			agent = agent.toLowerCase();


		// Installation is recorded only when the lowercased browser property exists and contains
		// none of the three listed substrings.
		if (agent != null &&
				agent.indexOf("lotus") == -1 &&
				agent.indexOf("netscape") == -1 &&
				agent.indexOf("plugin") == -1)
		{
			setInstalled();
		}

		sizeInitialized = false;
		setLayout(null); 
		ParentFrame = getParentFrame();
		initPanelRects(false);
	}




	/*
	 * If client storage records that the applets are installed,
	 * calls lotus.notes.util.Util.setInstallCookie through reflection.
	 */
	public boolean setInstalled()
	{

		String archive;
		boolean bFeatureSupported = false;
		Method[] m=null;
		Method method=null;

		archive = this.getParameter("archive");

		// Returns true without touching storage when the archive parameter is missing or does not
		// mention outline; otherwise true comes only from a successful reflective call.
		if (archive == null) return true;
		if (archive.indexOf("outline") == -1) 
			return true;

		// look for a cookie
		BufferedReader in = null;
		try {
			// The client-storage permission must be asserted before the read; a denial throws into
			// the catch below and counts as not installed.
			PolicyEngine.assertPermission(PermissionID.CLIENTSTORE);
			in = new BufferedReader (new InputStreamReader(ClientStorageManager.openReadable("dominoapplets.txt")));

			String inString = "";
			// Only the first line of the storage file is checked, and any read failure is caught
			// as not installed.
			if ((inString = in.readLine()) != null) {
				if (inString.indexOf("_installed=true;") != -1)  bFeatureSupported = true;
			}
		} //try
		catch (Exception e)
		{
			bFeatureSupported=false;
		}      
		finally
		{
			// Errors on close are swallowed so they cannot change the result.
			try { if (in != null) in.close(); } catch (Exception e) {}
		}


		if (bFeatureSupported)
		{	 
			try{
				Object [] objArray = new Object[3]; 
				// Loaded by name, so a missing class becomes a caught exception and the method
				// returns false.
				m = Class.forName("lotus.notes.util.Util").getMethods();

				// Find the method by name.
				for (int i = 0; i <= m.length - 1; i++)
				{
					if (m[i].getName().equals("setInstallCookie"))
					{
						method = m[i];      	        	 
						break;
					}
				}

				if (method!=null) 
				{
					// The arguments go in order: the string true, this applet, then Boolean false.
					objArray[0] = "true";
					objArray[1] = this;
					objArray[2] = new Boolean(false);

					try { 
						method.invoke(this, objArray);
						return true;
					}
					catch (Exception e) { 
						e.printStackTrace();
					}
				}

			}
			catch (Exception e){ e.printStackTrace();  }
		}

		return false;
	}

	/**
	 * Only flags the stop; start decides whether to reload the outline.
	 */
	public void stop()
	{
		restart = true;
	}


	/**
	 * Reads each applet parameter and pushes it into outlinePanel, doing nothing if the panel does
	 * not exist yet. Each parseTokens call on the shared parser clears its fields, so each block
	 * sees only its own parameter's tokens.
	 */
	private void getParameters()
	{
		OutlineAttributesParser parsed = new OutlineAttributesParser();
		String paramString="";



		if (outlinePanel == null) return;

		paramString = getParameter(PARAM_ICON_PATH);		
		if (paramString != null)
			outlinePanel.setIconPath(paramString);

		paramString = getParameter(PARAM_OUTLINELAYOUT);		
		if (paramString != null)
		{
			// Any value other than HORZ, in any case, leaves the panel's layout as it was.
			if (paramString.equalsIgnoreCase(HORIZONTAL_LAYOUT)) 
				outlinePanel.setHorizontalLayout(true);
		}


		paramString = getParameter(PARAM_BGCOLOR_CTL);
		if (paramString != null) {
			// Transparent sets white as the underlying background plus the transparent flag; any
			// other value is parsed as hex by setBackgroundColor.
			if (paramString.equalsIgnoreCase(TRANSPARENT_COLOR_STR)) {
				outlinePanel.setBackground(Color.white);
				outlinePanel.setTransparent(true);
			}
			else 
				setBackgroundColor(paramString);
		}


		// entry levels: 0 = title, 1 = root, 2 = sub
		paramString = getParameter(PARAM_BGCOLORS_TITLE);
		parsebgColors(0, paramString, parsed );

		paramString = getParameter(PARAM_BGCOLORS_ROOT);
		parsebgColors(1, paramString, parsed);

		paramString = getParameter(PARAM_BGCOLORS_SUB);
		parsebgColors(2, paramString, parsed);



		dbName = getParameter("Database");
		outlinePanel.setDatabaseName(dbName);

		dataURL = getParameter("data");
		if (dataURL != null)
			outlinePanel.setPreDataURL(dataURL);

		LinkTargetFrame = getParameter("LinkTargetFrame");
		outlinePanel.setTarget(LinkTargetFrame);


		OutlineName = getParameter("OutlineName");
		if (OutlineName == null)
			OutlineName = "$defaultOutline";
		outlinePanel.setOutlineName(OutlineName);

		paramString = getParameter(PARAM_TITLE);
		outlinePanel.setTitleName(paramString);

		paramString = getParameter(PARAM_TREESTYLE);
		outlinePanel.setTreeStyle(paramString);

		paramString = getParameter(PARAM_SHOWTWISTIE);
		outlinePanel.showTwistie(paramString);

		paramString = getParameter(PARAM_TWISTIE_IMAGE);
		// The first token is passed as text and the next two as numbers, which become 0 when
		// missing.
		if (parsed.parseTokens(paramString))
		{
			outlinePanel.setTwistieImage(parsed.firstAttr,
					parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE),
					parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE));
		}

		paramString = getParameter(PARAM_FORCE_READ);
		if (paramString != null)
			forceRead = (Boolean.valueOf(paramString)).booleanValue();



		paramString = getParameter(PARAM_HOST);
		if (paramString == null) {

			int port = getCodeBase().getPort();

			// 1. Create a URL from the codebase file without its first char.
			// 2. If this succeeds, chop off the "domjava" at the end.

			URL codeBaseURL = getCodeBase();
			try {
				String codeBase = codeBaseURL.getFile();     	    		

				// The URL is built only as a test: it succeeds only when the file path minus its
				// first character is itself an absolute URL; otherwise the catch uses the host and
				// port alone.
				new URL(codeBase.substring(1,codeBase.length()));

				// getPort returns -1 when the code base has no explicit port, and then no colon is
				// added.
				if (port != -1) {
					paramString = codeBaseURL.getHost() + ":" + port + codeBaseURL.getFile();
				}
				else paramString =  codeBaseURL.getHost() + codeBaseURL.getFile();
				int idx = paramString.indexOf("domjava");
				if (idx != -1) {
					// Cuts at the character before the last domjava, so the separator in front of
					// it is dropped as well.
					paramString = paramString.substring(0, paramString.lastIndexOf("domjava")-1);	
				}				 
			}
			catch (Exception e) {
				// Could not create that URL, use the code base host as default.
				if (port != -1) paramString = getCodeBase().getHost()  + ":" + String.valueOf(port);
				else paramString = getCodeBase().getHost();	
			}

		}
		outlinePanel.setHostName(paramString);


		String protocol = getCodeBase().getProtocol();
		outlinePanel.setProtocol(protocol);


		// Each font parameter is face, style, size, then text, mouse-over and selected colors, for
		// levels 0 to 2 as above; see parseFontAndColor.
		paramString = getParameter(PARAM_FONT_TITLE);
		parseFontAndColor(0, paramString);

		paramString = getParameter(PARAM_FONT_TOPLEVEL);
		parseFontAndColor(1, paramString);

		paramString = getParameter(PARAM_FONT_SUBLEVEL);
		parseFontAndColor(2, paramString);



		paramString = getParameter(PARAM_BACKGROUND_IMAGE);   		
		// Tokens 1, 3 and 4 are passed as numbers and token 2 as text, in that argument order.
		if (parsed.parseTokens(paramString))      	 
			outlinePanel.setBackgroundImage(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE), 
					parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE),
					parsed.getIntValue(OutlineAttributesParser.PARAM_FOURTH_VALUE),
					parsed.secondAttr);      	 

		paramString = getParameter(PARAM_BACKGROUND_IMAGE_TITLE);
		// Entry background images take the level first, then token 1 as a number, token 2 as text
		// and tokens 3 and 4 as numbers.
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setEntryBackgroundImage(0, parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE),
					parsed.secondAttr,  parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_FOURTH_VALUE) );   		         		        		        		

		paramString = getParameter(PARAM_BACKGROUND_IMAGE_ROOT);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setEntryBackgroundImage(1, parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE),
					parsed.secondAttr,  parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_FOURTH_VALUE) );   	


		paramString = getParameter(PARAM_BACKGROUND_IMAGE_SUB);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setEntryBackgroundImage(2, parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE),
					parsed.secondAttr, parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_FOURTH_VALUE) );   		         		         		


		paramString = getParameter(PARAM_VERTICAL_OFFSETS);
		// Each offset, alignment and height parameter holds three numbers passed in token order;
		// missing tokens become 0, and a non-numeric token throws NumberFormatException, which
		// nothing here catches.
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setVerticalOffsetAttribute(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE));   		


		paramString = getParameter(PARAM_HORIZONTAL_OFFSETS);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setHorizontalOffsetAttribute(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE));   		

		paramString = getParameter(PARAM_VLABEL_OFFSETS);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setVerticalLabelOffsets(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE),parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE) );   	


		paramString = getParameter(PARAM_HLABEL_OFFSETS);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setHorizontalLabelOffsets(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE),parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE) );   



		paramString = getParameter(PARAM_LABEL_ALIGN);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setLabelAlignment(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE),parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE));


		paramString = getParameter(PARAM_VIMAGE_OFFSETS);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setVerticalImageOffsets(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE),parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE) );   
		paramString = getParameter(PARAM_HIMAGE_OFFSETS);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setHorizontalImageOffsets(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE),parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE) );   

		paramString = getParameter(PARAM_IMAGE_ALIGN);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setImageAlignment(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE));   


		paramString  = getParameter(PARAM_HEIGHT_ENTRIES);
		if (parsed.parseTokens(paramString)) 
			outlinePanel.setEntryHeights(parsed.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE), parsed.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE));   




		paramString = getParameter(PARAM_SHOWSCROLLBARS);
		outlinePanel.showScrollbars(paramString);

		paramString = getParameter(PARAM_EXPANDOPTION);
		// ExpandOption and OutlineID must both be present decimal integers, since Integer.valueOf
		// throws on anything else.
		outlinePanel.setExpandState(Integer.valueOf(paramString));

		paramString = getParameter(PARAM_OUTLINEID);
		outlinePanel.setOutlineID(Integer.valueOf(paramString));


		paramString = getParameter(PARAM_ARGROOTALIAS);
		outlinePanel.setRootAlias(paramString);
		
		paramString = getParameter(PARAM_RTLREADING);
		outlinePanel.setRTLreading(paramString);
	}


	public String getAppletInfo() {
		if (dbName != null)
			return("Database Name:" + dbName + " Outline Name:" + OutlineName);
		else
			return "Invalid Parameters";
	}



	/**
	 * Walks up the container chain until it reaches a Frame; the loop body is empty because the
	 * assignment in the condition does the stepping.
	 */
	private Frame getParentFrame()
	{  	Component	comp = this;
	while (!((comp = comp.getParent()) instanceof Frame));

	return (Frame) comp;
	}

	/**
	 * When panelStyleChanged is false it creates the panel if needed, applies parameters, adds it
	 * and sets its style; when true it skips all of that. In both cases the panel is then given
	 * the applet's full bounds and init is called with the same flag.
	 */
	private void initPanelRects ( boolean panelStyleChanged  )
	{   
		boolean inFrame = false;
		Rectangle rect = bounds();

		if (!panelStyleChanged) {         
			if (outlinePanel == null) {
				outlinePanel = new OutlinePanel(); 
			}
			// Parameters are applied before the panel is added and styled, so it is fully
			// configured when it joins the applet.
			getParameters();
			add(outlinePanel);	

			outlinePanel.setPanelStyle(panelStyle);

		} 
		if ( outlinePanel == null ) return; 
		else if (!inFrame) {
			outlinePanel.reshape(rect.x, rect.y, rect.width, rect.height); 
			outlinePanel.init(panelStyleChanged );
		}		

	}


public OutlinePanel getOutlinePanel()
{
return outlinePanel;
}

	public void setForceRead(boolean fRead)
	{

		forceRead = fRead;

	}

	/**
	 * Also stored so that a later initPanelRects applies it to a newly set-up panel.
	 */
	public void setPanelStyle(String pStyle)
	{

		panelStyle = pStyle;
		if (outlinePanel != null)
			outlinePanel.setPanelStyle(panelStyle);

	}

	public String getPanelStyle()
	{

		if (outlinePanel!=null) 
			return outlinePanel.getPanelStyle();
		else
			return panelStyle;
	}


	public void setTarget(String target) {

		if (outlinePanel!=null) 
			outlinePanel.setTarget(target);
	}
	
	public void setBackgroundColor(String colorStr) {

		if (outlinePanel!=null) 
			outlinePanel.setBackground(ConvertStringToColor(colorStr, Color.white));

	}   

	public void setColors(int textColorIndex, Color globalTextColor, Color mouseOverTextColor,
			Color selectedTextColor) {
		if (outlinePanel == null)
			return;

		outlinePanel.setColors(textColorIndex, globalTextColor, mouseOverTextColor, selectedTextColor);
	}

	public void setEntryFont(int level, Font fontAttr)
	{

		if (outlinePanel!=null) 
			outlinePanel.setFontAttribute(level, fontAttr);

	}


	/**
	 * Parses a six-digit hex RGB string, with or without a leading #: #FF8000 gives red 255, green
	 * 128, blue 0. A # form needs at least six digits after it, and anything past the sixth is
	 * dropped. Unparseable text prints the stack trace and returns defColor, which callers may
	 * pass as null.
	 */
	private Color ConvertStringToColor(String colorStr, Color defColor) {
		Color color;

		if (colorStr.startsWith("#"))
			colorStr = colorStr.substring(1, 7);

		try {
			color = new Color(Integer.parseInt(colorStr,16));
		} catch(Exception e) {
			e.printStackTrace();
			color = defColor;
		} 

		return color;
	}


	/**
	 * The first start after init only marks the size as initialised. A later start reloads the
	 * panel only if stop ran since the last reload and forced reads are on.
	 */
	public void start() 
	{
		if (!sizeInitialized)
			sizeInitialized=true;
		else if (forceRead && restart && (outlinePanel != null))
		{ 
			restart = false;
			outlinePanel.init(false);
		}
	}

	public void refresh() 
	{ 
		if (outlinePanel != null)
			outlinePanel.refresh();          
	}


	/*
	 * Uses the "DialogInput" face for a Thai locale on Windows 98.
	 */	
	Font constructFont(String Face, String Style, String Size)
	{
		Font	fontAttr = null;
		int 	type = 0;
		int 	size = 10;
		String face;
		
		String localeS = "", osS = "";
		try {
			osS = System.getProperty("os.name");
		}
		catch (Exception e){}
		
		try {
			localeS = this.getLocale().getLanguage();			
		}
		catch (Exception e){}
		
		// Thai on an os.name containing Win and 98 overrides any requested face; a failed property
		// or locale lookup leaves the text empty, so the check is false.
		boolean isThai = (localeS!=null && localeS.length()>0 && localeS.equals("th"));
		boolean detectedThaiOnWin98 = (isThai && osS!=null && osS.indexOf("Win")!=-1
										&& osS.indexOf("98")!=-1);
		
		try {
			// Faces map by substring, and the first match in this order wins: Times New Roman
			// becomes TimesRoman, and an unknown face becomes the default.
			if (detectedThaiOnWin98)
				face = "DialogInput";
			else if (Face == null)
				face = DEFAULT_FONT_FACE; 
			else if (Face.indexOf("Helv") != -1)
				face = "Helvetica";

			else if (Face.indexOf("Times") != -1)
				face = "TimesRoman";

			else if (Face.indexOf("Sans") != -1)
				face = "SansSerif";

			else if (Face.indexOf("Courier") != -1)
				face = "Courier";

			else
				face = DEFAULT_FONT_FACE;

			if (Style != null) {
				String uStyle = Style.toUpperCase();

				if (uStyle.indexOf('B') != -1)
					type |= Font.BOLD;
				if (uStyle.indexOf('I') != -1)
					type |= Font.ITALIC; 
			} 

			if (Size != null)
				size = (Integer.valueOf(Size)).intValue();  
			// Sizes of zero or less fall back to 10, then every size is enlarged by 40 percent and
			// truncated: 10 becomes 14 and 12 becomes 16.
			if (size <= 0) size = 10;
			size = (int)(size + size*0.4);

			fontAttr = new Font(face, type, size);

		} catch (Exception e) {
			// A non-numeric size lands here, so null is returned instead of a font.
			fontAttr = null;		}
		return fontAttr;    
	}

	/**
	 * Reads up to six comma-separated tokens: face, style, size, then text, mouse-over and
	 * selected colors in hex, ignoring any extras. StringTokenizer skips empty fields, so
	 * positions shift: Helv,,12 reads 12 as the style. Colors not given stay null, and once the
	 * parameter is present the font and colors are both sent for the given level.
	 */
	void parseFontAndColor(int index, String paramString)
	{
		String Face = null;
		String Style = null;
		String Size = null;
		Color FontTextColor = null;
		Color FontMouseOverColor = null;
		Color FontSelectColor = null;

		Font  fontAttr = null;
		String	token;
		int tokenIndex = 0;
		StringTokenizer st = null;

		if (paramString == null) return;


		st = new StringTokenizer(paramString, ",");
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			switch(tokenIndex) {
			case 0:
				Face = token;
				break;

			case 1:
				Style = token;
				break;

			case 2:
				Size = token;
				break;

			case 3:
				// Unparseable colors here fall back to black rather than null.
				FontTextColor  = ConvertStringToColor(token, Color.black);
				break;

			case 4:
				FontMouseOverColor  = ConvertStringToColor(token, Color.black);
				break;

			case 5:
				FontSelectColor   = ConvertStringToColor(token, Color.black);
				break;

			default:
				break;
			}
			tokenIndex++;
		}

		fontAttr = constructFont(Face, Style, Size);



		outlinePanel.setFontAttribute(index, fontAttr);

		outlinePanel.setColors(index, FontTextColor, FontMouseOverColor, FontSelectColor);


	}    


	/**
	 * Expects at least three tokens: normal, mouse-over and selected. tr leaves that color null,
	 * and other text is parsed as hex with null as the fallback, so a bad value also gives null.
	 * An absent parameter changes nothing.
	 */
	void parsebgColors(int index, String paramString, OutlineAttributesParser p )
	{
		Color normalColor = null;
		Color mouseOverColor = null;
		Color selectedColor = null;


		if (!p.parseTokens(paramString)) 
			return;

		if (!p.firstAttr.equalsIgnoreCase(TRANSPARENT_COLOR_STR))
			normalColor = ConvertStringToColor(p.firstAttr, null);
		if (!p.secondAttr.equalsIgnoreCase(TRANSPARENT_COLOR_STR))
			mouseOverColor = ConvertStringToColor(p.secondAttr, null);
		if (!p.thirdAttr.equalsIgnoreCase(TRANSPARENT_COLOR_STR))
			selectedColor = ConvertStringToColor(p.thirdAttr, null);

		outlinePanel.setBackgroundColors(index, normalColor, mouseOverColor, selectedColor); 
	} 

	/**
	 * Keeps the panel sized to the whole applet on every resize, leaving its position unchanged.
	 */
	public void reshape(int x, int y, int width, int height)
	{

		super.reshape(x, y, width, height);

		if (outlinePanel != null) 
			outlinePanel.resize(width, height);  
	}

}
