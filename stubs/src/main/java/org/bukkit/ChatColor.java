// Stand-in for Bukkit's ChatColor: the colours PlayerAds uses, and its colour code rules.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three of Bukkit's colours exist in this stub.
	 */
	GREEN('a'), RED('c'), GOLD('6');

	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789abcdefklmnor";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for (int i = 0; i + 1 < text.length; i++) {
			char next = Character.toLowerCase(text[i + 1]);
			if (text[i] == altColorChar && CODES.indexOf(next) >= 0) {
				text[i] = COLOR_CHAR;
				text[i + 1] = next;
			}
		}
		return new String(text);
	}

	public static String stripColor(String input) {
		return input.replaceAll("(?i)" + COLOR_CHAR + "[" + CODES + "]", "");
	}
}
