/*
 * Runs OutlineApplet in an AWT window sized to the width and height parameters plus the frame
 * insets.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import lotus.notes.apps.outlineapplet.OutlineApplet;

/**
 * Stand-in for the browser's Java plug-in: shows OutlineApplet in a window as in a page.
 * Argument: a properties file of the applet's parameters, plus codebase, width and height.
 * showDocument prints "showDocument url target"; iconifying the window stops the applet,
 * restoring it starts it again.
 */
public class AppletHost extends WindowAdapter implements AppletStub, AppletContext {

	final Properties params;
	final URL codeBase;
	final OutlineApplet applet=new OutlineApplet();
	final Frame frame=new Frame("OutlineApplet");

	public AppletHost(Properties params) throws Exception
	{
		this.params=params;
		codeBase=new URL(params.getProperty("codebase"));
		CookieHandler.setDefault(new CookieManager());
		int width=Integer.parseInt(params.getProperty("width"));
		int height=Integer.parseInt(params.getProperty("height"));
		Panel page=new Panel(null);
		page.add(applet);
		frame.add(page);
		frame.addNotify();
		Insets in=frame.getInsets();
		frame.setSize(width+in.left+in.right, height+in.top+in.bottom);
		applet.setStub(this);
		applet.setBounds(0, 0, width, height);
		applet.init();
		applet.start();
		frame.addWindowListener(this);
		frame.setVisible(true);
	}

	public static void main(String[] args) throws Exception
	{
		Properties params=new Properties();
		params.load(new FileInputStream(args[0]));
		new AppletHost(params);
	}

	public void windowIconified(WindowEvent e){ applet.stop(); }
	public void windowDeiconified(WindowEvent e){ applet.start(); }

	public void windowClosing(WindowEvent e)
	{
		applet.stop();
		applet.destroy();
		System.exit(0);
	}

	public boolean isActive(){ return true; }
	/**
	 * The document base is the codebase here, unlike a browser, where it is the URL of the page
	 * holding the applet.
	 */
	public URL getDocumentBase(){ return codeBase; }
	public URL getCodeBase(){ return codeBase; }
	public String getParameter(String name){ return params.getProperty(name); }
	public AppletContext getAppletContext(){ return this; }
	public void appletResize(int width, int height){}

	public AudioClip getAudioClip(URL url){ return null; }
	public Image getImage(URL url){ return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name){ return null; }
	public Enumeration<Applet> getApplets(){ return Collections.enumeration(Collections.<Applet>emptyList()); }
	public void showDocument(URL url){ showDocument(url, "_self"); }
	/**
	 * Prints the request instead of opening the URL in a browser frame.
	 */
	public void showDocument(URL url, String target){ System.out.println("showDocument "+url+" "+target); }
	public void showStatus(String status){ System.out.println(status); }
	public void setStream(String key, InputStream stream){}
	public InputStream getStream(String key){ return null; }
	public Iterator<String> getStreamKeys(){ return Collections.<String>emptyList().iterator(); }
}
