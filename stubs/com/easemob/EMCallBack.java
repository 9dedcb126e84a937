// Stand-in for Easemob's EMCallBack: told how a chat-service call ended.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
