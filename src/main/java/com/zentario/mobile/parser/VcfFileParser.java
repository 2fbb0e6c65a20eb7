package com.zentario.mobile.parser;

import com.zentario.mobile.entity.Vcard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 解析名片识别返回的 vCard 文本
 */
public class VcfFileParser {

	/**
	 * Reads FN, TITLE, ORG, TEL, EMAIL, ADR and URL; the first value of each kind is kept. ORG
	 * marked PREF goes to orgprefwork, other ORG to orgwork. TEL goes to tellworkfax (FAX),
	 * telcell (CELL) or tellwork (any other). The ADR parts are joined with spaces, empty parts
	 * skipped.
	 */
	public static Vcard parseVcard(String content) {
		Vcard vcard = new Vcard();
		if (content == null) {
			return vcard;
		}
		// folded lines continue with a leading space or tab
		String[] lines = content.replace("\r\n", "\n").replace("\n ", "").replace("\n\t", "").split("\n");
		for (String line : lines) {
			int colon = line.indexOf(':');
			if (colon <= 0) {
				continue;
			}
			String value = line.substring(colon + 1).trim();
			String[] keyParts = line.substring(0, colon).toUpperCase().split(";");
			String name = keyParts[0];
			List<String> types = new ArrayList<String>();
			for (int i = 1; i < keyParts.length; i++) {
				String param = keyParts[i].startsWith("TYPE=") ? keyParts[i].substring(5) : keyParts[i];
				types.addAll(Arrays.asList(param.split(",")));
			}
			if (value.length() == 0) {
				continue;
			}
			if (name.equals("FN") && vcard.getFn() == null) {
				vcard.setFn(value);
			} else if (name.equals("TITLE") && vcard.getTitle() == null) {
				vcard.setTitle(value);
			} else if (name.equals("ORG")) {
				if (types.contains("PREF")) {
					if (vcard.getOrgprefwork() == null) {
						vcard.setOrgprefwork(value);
					}
				} else if (vcard.getOrgwork() == null) {
					vcard.setOrgwork(value);
				}
			} else if (name.equals("TEL")) {
				if (types.contains("FAX")) {
					if (vcard.getTellworkfax() == null) {
						vcard.setTellworkfax(value);
					}
				} else if (types.contains("CELL")) {
					if (vcard.getTelcell() == null) {
						vcard.setTelcell(value);
					}
				} else if (vcard.getTellwork() == null) {
					vcard.setTellwork(value);
				}
			} else if (name.equals("EMAIL") && vcard.getEmailwork() == null) {
				vcard.setEmailwork(value);
			} else if (name.equals("ADR") && vcard.getAdrwork() == null) {
				StringBuilder address = new StringBuilder();
				for (String part : value.split(";")) {
					if (part.trim().length() > 0) {
						if (address.length() > 0) {
							address.append(' ');
						}
						address.append(part.trim());
					}
				}
				vcard.setAdrwork(address.toString());
			} else if (name.equals("URL") && vcard.getUrlwork() == null) {
				vcard.setUrlwork(value);
			}
		}
		return vcard;
	}
}
