/*
 * Parses an array payload into a list of SplashListDTO, one per element.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.SplashListDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class SplashResponse extends ApiResponse {

	private List<SplashListDTO> splashes;

	public final List<SplashListDTO> getSplashes() {
		return splashes;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		super.parseArray(array);

		try {

			// The list exists before parsing, so a failing element prints the exception and leaves
			// only the splashes before it.
			splashes = new ArrayList<SplashListDTO>();
			for (int i = 0; i < array.length(); i++) {
				SplashListDTO splash = new SplashListDTO();
				splash.parse(array.getJSONObject(i));
				splashes.add(splash);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
