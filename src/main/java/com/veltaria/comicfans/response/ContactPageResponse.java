/*
 * Builds the contact list from the data array that ApiResponse passes to parseArray: one
 * ContactDTO per element, each filled by its own parse.
 */
package com.veltaria.comicfans.response;

import com.veltaria.comicfans.dto.ContactDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * A page of users (following, fans, search results): data is an array of contacts.
 */
public final class ContactPageResponse extends ApiResponse {

	private List<ContactDTO> contacts;

	public final List<ContactDTO> getContacts() {
		return contacts;
	}

	@Override
	protected final void parseArray(JSONArray array) {
		// Base parsing of the array runs first.
		super.parseArray(array);
		try {
			// getContacts returns null until parseArray has run.
			contacts = new ArrayList<ContactDTO>();
			for (int i = 0; i < array.length(); i++) {
				ContactDTO contact = new ContactDTO();
				contact.parse(array.getJSONObject(i));
				contacts.add(contact);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
