/*
 * Splits a comma-separated parameter into up to four text fields and reads any of them back as an
 * int. One instance is reused for many parameters, and each parseTokens call clears all four
 * fields first, so values never carry over from an earlier parse.
 */
package lotus.notes.apps.outlineapplet;

import java.util.StringTokenizer;

class OutlineAttributesParser {
	String 	firstAttr = null;
	String	secondAttr = null;
	String	thirdAttr = null;
	String	fourthAttr = null;
	public static final int PARAM_FIRST_VALUE  = 0;
	public static final int PARAM_SECOND_VALUE = 1;
	public static final int PARAM_THIRD_VALUE = 2;
	public static final int PARAM_FOURTH_VALUE = 3;


	/**
	 * Returns false only for null input; an empty string returns true with every field null. Empty
	 * fields are skipped, and tokens past the fourth are ignored.
	 */
	public boolean parseTokens(String paramString)
	{

		StringTokenizer st=null;
		String token;
		int tokenIndex = 0;
		firstAttr = secondAttr = thirdAttr = fourthAttr = null;
		if (paramString == null) return false;

		st = new StringTokenizer(paramString, ",");
		while (st.hasMoreTokens()) { 
			token = st.nextToken();

			switch(tokenIndex) {
			case 0:
				firstAttr = token;
				break;
			case 1:
				secondAttr = token;
				break;
			case 2:
				thirdAttr = token;
				break;
			case 3:
				fourthAttr = token;
				break;
			default : 
				break;
			}
			tokenIndex++;
		}
		return true;

	}

	/**
	 * Missing fields and unknown indices read as 0: after parsing 5,7 the third value is 0.
	 * Non-numeric text throws NumberFormatException.
	 */
	public int getIntValue(int attrNumber)
	{
		Integer value = null;
		switch(attrNumber)
		{
		case PARAM_FIRST_VALUE:
			if (firstAttr != null) value = Integer.valueOf(firstAttr);
			break;
		case PARAM_SECOND_VALUE:
			if (secondAttr != null) value = Integer.valueOf(secondAttr);
			break;
		case PARAM_THIRD_VALUE:
			if (thirdAttr != null) value = Integer.valueOf(thirdAttr);
			break;
		case PARAM_FOURTH_VALUE:
			if (fourthAttr != null) value = Integer.valueOf(fourthAttr);
			break;
		default:
			break;

		}

		if (value != null) 
			return value.intValue();
		else 
			return 0;
	}


}
