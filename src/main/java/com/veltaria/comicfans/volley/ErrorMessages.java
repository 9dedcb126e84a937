/*
 * Maps a Volley error object to a message string read from the app's resources. Timeouts are
 * checked first. Server and auth failures come next, and their text depends on the HTTP status
 * when a response is present. Connection failures follow, and anything else falls back to the
 * generic network message. A Context is needed only to read the string resources.
 */
package com.veltaria.comicfans.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.veltaria.comicfans.R;

public final class ErrorMessages
{
	//String类型的错误提示，要展示出来的内容
    public static String getErrorMessage(Object error, Context context)
    {
        // Assigned in every branch below, so the compiler accepts the single return at the end.
        String message;
        //判断是不是超时链接错误
        if (error instanceof TimeoutError)
            message = context.getResources().getString(R.string.error_message_generic_timeout);
        else if (error instanceof ServerError || error instanceof AuthFailureError)
        {
            // The cast holds because ServerError and AuthFailureError are both VolleyError
            // subclasses. networkResponse can still be null when the failure carried no response,
            // and that case gets the generic network message.
            NetworkResponse networkResponse = ((VolleyError)error).networkResponse;
            //when the server answered, the message depends on the response status code
            if(networkResponse != null)
                switch(networkResponse.statusCode)
                {
                    // Statuses 401, 404 and 422 each have their own string resource, so supporting
                    // another status means adding both a case and a resource.
                    case 401:
                        message = context.getResources().getString(R.string.error_message_401);
                        break;

                    case 404:
                        message = context.getResources().getString(R.string.error_message_404);
                        break;
                        
                    case 422:
                    	message = context.getResources().getString(R.string.error_message_422);
                    	break;
                    	
                    default:
                        // Any other status is shown as its bare number; a 500, for example, yields
                        // the text "500" rather than a localized message.
                        message = String.valueOf(networkResponse.statusCode);
                }
                else
                    message = context.getResources().getString(R.string.error_message_generic_network);
        	//failed to connect to the server (unreachable)
            }else if (error instanceof NetworkError || error instanceof NoConnectionError)
                message = context.getResources().getString(R.string.error_message_no_connection);
            else
                message = context.getResources().getString(R.string.error_message_generic_network);

        return message;
    }
}
