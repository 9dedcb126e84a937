package com.veltaria.comicfans.volley;

import android.content.Context;

import com.android.volley.aa;
import com.android.volley.ab;
import com.android.volley.ac;
import com.android.volley.l;
import com.android.volley.m_2;
import com.android.volley.n;
import com.veltaria.comicfans.R;

public final class ErrorMessages
{
	//String类型的错误提示，要展示出来的内容
    public static String getErrorMessage(Object error, Context context)
    {
        String message;
        //判断是不是超时链接错误
        if (error instanceof ab)
            message = context.getResources().getString(R.string.error_message_generic_timeout);
        else if (error instanceof aa || error instanceof com.android.volley.a_2)
        {
            m_2 networkResponse = ((ac)error).a;
            //when the server answered, the message depends on the response status code
            if(networkResponse != null)
                switch(networkResponse.a)
                {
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
                        message = String.valueOf(networkResponse.a);
                }
                else
                    message = context.getResources().getString(R.string.error_message_generic_network);
        	//failed to connect to the server (unreachable)
            }else if (error instanceof l || error instanceof n)
                message = context.getResources().getString(R.string.error_message_no_connection);
            else
                message = context.getResources().getString(R.string.error_message_generic_network);

        return message;
    }
}
