package com.veltaria.comicfans.response;

/**
 * Response whose data is not parsed.
 */
public final class EmptyResponse extends ApiResponse {
}
