/*
 * Checks how OutlineApplet and its parser turn comma-separated parameter strings into numbers,
 * fonts and colours, using a panel subclass that records the applet's calls as text.
 */
package lotus.notes.apps.outlineapplet;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;

import org.junit.Test;

import lotus.notes.apps.outlinepanel.OutlinePanel;

/** How OutlineApplet reads its comma-separated parameters. */
public class OutlineParametersTest {

	/** records what the applet hands the panel */
	static class RecordingPanel extends OutlinePanel {
		String got;
		public void setBackgroundColors(int level, Color normal, Color over, Color selected)
		{
			got=Arrays.asList(level, normal, over, selected).toString();
		}
		public void setColors(int level, Color text, Color over, Color selected)
		{
			// Appends instead of replacing, so the expected string shows that setFontAttribute
			// runs before setColors.
			got+=" "+Arrays.asList(level, text, over, selected);
		}
		public void setFontAttribute(int level, Font font)
		{
			got=level+" "+font;
		}
	}

	@Test
	public void parserSkipsEmptyTokensAndReadsMissingIntsAsZero()
	{
		OutlineAttributesParser p=new OutlineAttributesParser();
		// The empty token is skipped, so 7 becomes the second value and the missing third value
		// reads as 0.
		assertTrue(p.parseTokens("5,,7"));
		assertEquals("5", p.firstAttr);
		assertEquals(7, p.getIntValue(OutlineAttributesParser.PARAM_SECOND_VALUE));
		assertEquals(0, p.getIntValue(OutlineAttributesParser.PARAM_THIRD_VALUE));
		assertFalse(p.parseTokens(null));
		assertNull(p.firstAttr);
		// The leading space is kept, so parsing the first value throws.
		p.parseTokens(" 7");
		try {
			p.getIntValue(OutlineAttributesParser.PARAM_FIRST_VALUE);
			fail();
		} catch (NumberFormatException e) {}
	}

	@Test
	public void fontIsScaledAndBadColourFallsBack()
	{
		OutlineApplet applet=new OutlineApplet();
		applet.outlinePanel=new RecordingPanel();
		// Size 10 must reach the panel as 14, the unparsable zz as black, and the absent fourth
		// colour as null.
		applet.parseFontAndColor(1, "Times,bi,10,zz,#00FF00AA");
		assertEquals("1 java.awt.Font[family=Serif,name=TimesRoman,style=bolditalic,size=14]"
			+" [1, java.awt.Color[r=0,g=0,b=0], java.awt.Color[r=0,g=255,b=0], null]",
			((RecordingPanel)applet.outlinePanel).got);
	}

	@Test
	public void transparentOrBadBackgroundGivesNone()
	{
		OutlineApplet applet=new OutlineApplet();
		applet.outlinePanel=new RecordingPanel();
		// Both TR and the unparsable xyz give null, not a fallback colour.
		applet.parsebgColors(2, "TR,#0000FF,xyz", new OutlineAttributesParser());
		assertEquals("[2, null, java.awt.Color[r=0,g=0,b=255], null]",
			((RecordingPanel)applet.outlinePanel).got);
	}
}
