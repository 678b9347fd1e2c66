/*
 * Static string helpers: an emptiness test that also counts the text "null" as empty, random UUID
 * strings, joining a sequence with a separator, and prefixing a stored picture path with a fixed
 * server base that first checks emptiness.
 */
package com.example.nanliang.utils;

import java.util.UUID;

public class StringUtils {
    // Treats null, "" and the literal text "null" as empty
    public static boolean stringIsEmpty(String value){
        if("".equals(value)||value==null||"null".equals(value)){
            return true;
        }else{
            return false;
        }
    }

    public static String getUUid(){
        return UUID.randomUUID().toString();
    }

    public static String join(CharSequence separator, Iterable<? extends CharSequence> elements){
        // A null separator or null sequence yields "" instead of throwing.
        if(separator == null){
            return "";
        }else if(elements == null){
            return "";
        }else{
            StringBuffer out = new StringBuffer("");

            for(CharSequence element : elements){
                // For ["a","b"] with "," this builds "a,b," before trimming.
                out.append(element).append(separator);
            }

            // Drop the trailing separator
            if(out.length() > 0 && separator.length() > 0){
                out.setLength(out.length()-separator.length());
            }

            return out.toString();
        }
    }
    public static String getPicUrl(String value){
        // Empty input, including "null", returns "" rather than the bare base.
        if(StringUtils.stringIsEmpty(value)){
            return "";
        }
        return "http://www.picserver.example:8011"+value;
    }
}
