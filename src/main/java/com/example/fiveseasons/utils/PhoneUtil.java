/*
 * Reads every phone number row from the device contacts provider and returns the rows as PhoneInfo
 * entries of display name and number, in the provider's default order. Querying the provider needs
 * the READ_CONTACTS permission.
 */
package com.example.fiveseasons.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.example.fiveseasons.entity.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {

    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;

    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    private Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    public List<PhoneInfo> getPhone() {
        List<PhoneInfo> phoneDtos = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        // Only the number and display name columns are requested; a contact with several numbers
        // yields one entry per number.
        Cursor cursor = cr.query(phoneUri, new String[]{NUM, NAME}, null, null, null);
        PhoneInfo phoneDto;
        // The cursor starts before the first row, so moveToNext both advances it and ends the loop
        // after the last row.
        while (cursor.moveToNext()) {
                // PhoneInfo takes the name first and the number second.
                phoneDto = new PhoneInfo(cursor.getString(cursor.getColumnIndex(NAME)),
                        cursor.getString(cursor.getColumnIndex(NUM)));
                phoneDtos.add(phoneDto);
            }
        cursor.close();
        return phoneDtos;
    }
}
