/*
 * Caches the child views of one contact row, so they are looked up once per inflated row.
 */
package com.veltaria.comicfans.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 联系人视图持有者
 */
final class ContactViewHolder2
{
    ImageView avatar; // 头像

    TextView nameText; // 名称

    ImageView badge; // 角标

    CheckBox checkBox; // 复选框
}
