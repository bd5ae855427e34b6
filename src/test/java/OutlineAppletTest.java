/*
 * Drives the outline applet inside AppletHost with a temporary outline file, pressing and moving
 * the mouse on the panel and reading back painted pixels and the documents opened. writeOutline
 * writes six tab-separated lines and a 16 by 16 icon; start merges default parameters with
 * per-test overrides and records each showDocument as "file target" in shown. With ExpandOption 1
 * the tests expect Folder open and Child closed, so rows from y 0 are Title, View, Folder, Child,
 * Plain and Last.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Scrollbar;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The applet in AppletHost's stub and context, rows 20 pixels high: title, then entries. */
public class OutlineAppletTest {

	@Rule public TemporaryFolder tmp=new TemporaryFolder();
	File data;
	AppletHost host;
	Vector<String> shown=new Vector<String>();

	@Before
	public void writeOutline() throws Exception
	{
		data=tmp.newFile("outline");
		// Data levels 1,1,2,3,1,1: Folder carries target "right", icon i.png and alias "sub";
		// Plain leaves off its URL.
		append("1\t2\tView\tview.html\n1\t20\tFolder\tfolder.html\tright\ti.png\tsub\n"
			+"2\t2\tChild\tchild.html\n3\t2\tGrand\tgrand.html\n1\t2\tPlain\n1\t2\tLast\tlast.html\n");
		// The icon is resolved next to the data file.
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", tmp.newFile("i.png"));
	}

	@After
	public void close()
	{
		// Set only by startWithFlagFile, cleared so other tests run without it.
		System.clearProperty("browser");
		if (host!=null)
			host.frame.dispose();
	}

	void append(String lines) throws Exception
	{
		FileWriter w=new FileWriter(data, true);
		w.write(lines);
		w.close();
	}

	void start(String... params) throws Exception
	{
		Properties p=new Properties();
		String[] all={"codebase", "http://localhost/applets/", "width", "200", "height", "200",
			"Database", "db", "OutlineName", "o", "OutlineID", "1", "ExpandOption", "1",
			"Title", "T", "data", data.toURI().toString(), "LinkTargetFrame", "main",
			"heightEntries", "20,20,20", "ShowTwistie", "true", "bgcolorctl", "#FFFFFF",
			"bgColorsTitle", "#FF0000,#FF0000,#FF0000", "bgColorsRoot", "#FFFFFF,#00FF00,#0000FF"};
		for (int i=0; i<all.length; i+=2)
			p.setProperty(all[i], all[i+1]);
		// Overrides replace the defaults of the same key.
		for (int i=0; i<params.length; i+=2)
			p.setProperty(params[i], params[i+1]);
		host=new AppletHost(p) {
			public void showDocument(URL url, String target){ shown.add(url.getPath().replaceAll(".*/", "")+" "+target); }
		};
	}

	Component panel(){ return host.applet.getOutlinePanel(); }

	void mouse(int id, int x, int y, int clicks)
	{
		panel().dispatchEvent(new MouseEvent(panel(), id, 0, 0, x, y, clicks, false));
	}

	/** what a press at x, y opens */
	String press(int x, int y, int clicks)
	{
		// Paints first, since each line records its cell boxes during paint and presses are
		// matched against them.
		pixel(0, 0);
		shown.clear();
		mouse(MouseEvent.MOUSE_PRESSED, x, y, clicks);
		return shown.isEmpty() ? null : shown.firstElement();
	}

	String press(int y){ return press(150, y, 1); }

	BufferedImage paint()
	{
		BufferedImage image=new BufferedImage(panel().getWidth(), panel().getHeight(), BufferedImage.TYPE_INT_RGB);
		panel().paint(image.getGraphics());
		return image;
	}

	/**
	 * Drops the alpha byte so colours compare as 0xRRGGBB.
	 */
	int pixel(int x, int y){ return paint().getRGB(x, y)&0xFFFFFF; }

	@Test
	public void showsTheOutlineOpenedAsExpandOptionSays() throws Exception
	{
		start();
		// Red is the title's background.
		assertEquals(0xFF0000, pixel(100, 10));
		assertEquals("view.html main", press(30));
		assertEquals("last.html main", press(110));
		// Nothing lies below Last, which ends at y 120.
		assertNull(press(130));
		// Child shows because Folder starts expanded.
		assertEquals("child.html main", press(70));
	}

	@Test
	public void dataLineWithTrailingFieldsLeftOffIsAnEntryThatOpensNothing() throws Exception
	{
		start();
		assertNull(press(90));
		// Plain is selected though it opens nothing, so it takes the selected blue.
		assertEquals(0x0000FF, pixel(150, 90));
	}

	@Test
	public void unreadableDataLeavesTheTitleOnly() throws Exception
	{
		start("data", new File(tmp.getRoot(), "missing").toURI().toString());
		assertEquals(0xFF0000, pixel(100, 10));
		// The white panel background shows where entries would be.
		assertEquals(0xFFFFFF, pixel(100, 30));
		assertNull(press(30));
	}

	@Test
	public void pressOnLabelOrIconSelectsAndOpens() throws Exception
	{
		start();
		assertEquals("view.html main", press(30));
		assertEquals(0x0000FF, pixel(150, 30));
		// A press near the left of Folder's row, off its label, still opens the entry with its own
		// target.
		assertEquals("folder.html right", press(15, 50, 1));
		// Selecting Folder clears View's selection.
		assertEquals(0xFFFFFF, pixel(150, 30));
		assertEquals(0x0000FF, pixel(150, 50));
	}

	@Test
	public void titlePressAndDoubleClickOpenNothing() throws Exception
	{
		start();
		assertNull(press(10));
		assertEquals(0xFF0000, pixel(100, 10));
		// A double click on View opens nothing.
		assertNull(press(150, 30, 2));
	}

	@Test
	public void twistieAndEntryPressesExpandAndCollapse() throws Exception
	{
		start();
		// x 3 hits Child's twistie, which expands it without opening child.html, so Grand appears
		// at y 80.
		assertNull(press(3, 70, 1));
		assertEquals("grand.html main", press(90));
		// Pressing Folder's line collapses it, so Plain and Last move up and Last sits at y 80.
		assertEquals("folder.html right", press(50));
		assertEquals("last.html main", press(90));
	}

	@Test
	public void rtlReadingMirrorsTheEntries() throws Exception
	{
		start("RTLreading", "true");
		// Mirrored, x 195 reads as 5, the twistie's place.
		assertNull(press(195, 70, 1));
		assertEquals("grand.html main", press(90));
	}

	@Test
	public void mouseOverDrawsInTheLevelsColours() throws Exception
	{
		start();
		mouse(MouseEvent.MOUSE_MOVED, 150, 30, 0);
		// Mouse-over on View uses the top level's second colour, green.
		assertEquals(0x00FF00, pixel(150, 30));
		assertEquals(0xFFFFFF, pixel(150, 50));
		mouse(MouseEvent.MOUSE_EXITED, 150, 30, 0);
		assertEquals(0xFFFFFF, pixel(150, 30));
	}

	@Test
	public void rootAliasShowsThatEntrysDescendantsAlone() throws Exception
	{
		start("argRootAlias", "sub");
		// Only Folder's descendants remain: Child at y 20 and nothing at y 40.
		assertNull(press(50));
		assertEquals("child.html main", press(30));
		// The first host's frame is disposed before a second start.
		close();
		// An alias matching no entry leaves the full outline.
		start("argRootAlias", "none");
		assertEquals("view.html main", press(30));
	}

	@Test
	public void refreshAndForcedRestartReadTheOutlineAgain() throws Exception
	{
		start();
		append("1\t2\tNew\tnew.html\n");
		// Appended data is not seen until a refresh.
		assertNull(press(130));
		host.applet.refresh();
		assertEquals("new.html main", press(130));
		append("1\t2\tNewer\tnewer.html\n");
		host.applet.stop();
		host.applet.start();
		// A plain stop and start does not reread.
		assertNull(press(150));
		host.applet.setForceRead(true);
		host.applet.stop();
		host.applet.start();
		// With setForceRead it does, so Newer appears at y 140.
		assertEquals("newer.html main", press(150));
	}

	@Test
	public void panelStyleDrawsOrRemovesTheBorder() throws Exception
	{
		start();
		host.applet.setPanelStyle("BORDER");
		assertEquals("BORDER", host.applet.getPanelStyle());
		// The black border reaches the bottom-right corner.
		assertEquals(0, pixel(199, 199));
		host.applet.setPanelStyle("NO_BORDER");
		assertEquals(0xFFFFFF, pixel(199, 199));
	}

	@Test
	public void pageCallsRestyleTheRunningOutline() throws Exception
	{
		start();
		host.applet.setTarget("other");
		assertEquals("view.html other", press(30));
		host.applet.setBackgroundColor("#00FF00");
		// y 190 lies below every row, so it shows the panel background.
		assertEquals(0x00FF00, pixel(100, 190));
		host.applet.setColors(1, Color.red, null, null);
		int plain=redWidth();
		assertTrue(plain>0);
		host.applet.setEntryFont(1, new Font("Dialog", Font.BOLD, 18));
		// A bold 18-point font widens the red label.
		assertTrue(redWidth()>plain);
	}

	/** columns with red text on the Last row */
	int redWidth()
	{
		BufferedImage image=paint();
		int n=0;
		// Each column counts once, at its first red pixel in the row.
		for (int x=0; x<200; x++)
			for (int y=100; y<120; y++)
				if ((image.getRGB(x, y)&0xFFFFFF)==0xFF0000) { n++; break; }
		return n;
	}

	@Test
	public void panelFollowsTheAppletsSize() throws Exception
	{
		start("ShowScrollbars", "true");
		// 120 pixels of rows fit in 200, so there is no scrollbar yet.
		assertEquals(0, host.applet.getOutlinePanel().getComponentCount());
		host.applet.reshape(0, 0, 150, 60);
		assertEquals(150, panel().getWidth());
		assertEquals(60, panel().getHeight());
		// At height 60 the rows no longer fit and a scrollbar is added.
		assertTrue(host.applet.getOutlinePanel().getComponent(0) instanceof Scrollbar);
	}

	@Test
	public void appletInfoNamesDatabaseAndOutline() throws Exception
	{
		start();
		assertEquals("Database Name:db Outline Name:o", host.applet.getAppletInfo());
	}

	/** start as in the Microsoft JVM, with this first line in client storage */
	void startWithFlagFile(String line) throws Exception
	{
		// Points client storage at the temporary folder, where the flag file is written.
		System.setProperty("clientstorage.dir", tmp.getRoot().getPath());
		System.setProperty("browser", "msie");
		FileWriter w=new FileWriter(tmp.newFile("dominoapplets.txt"));
		w.write(line+"\n");
		w.close();
		start("archive", "outline.jar");
	}

	@Test
	public void installFlagInClientStorageSetsTheCookie() throws Exception
	{
		startWithFlagFile("applets_installed=true;");
		assertEquals("[applets_installed=true]",
			((CookieManager)CookieHandler.getDefault()).getCookieStore().getCookies().toString());
		assertTrue(host.applet.setInstalled());
	}

	@Test
	public void installFlagMissingSetsNoCookie() throws Exception
	{
		startWithFlagFile("applets_installed=false;");
		assertFalse(host.applet.setInstalled());
		assertTrue(((CookieManager)CookieHandler.getDefault()).getCookieStore().getCookies().isEmpty());
	}
}
