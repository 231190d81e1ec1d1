/*
 * Reads and writes account data as static calls: the token, the agreement flag, two notification
 * flags, the server config and several history records. Objects are stored as JSON text made by
 * ApiHelper.toJson and parsed back with ApiHelper.fromJson. Every call opens the same preferences
 * file by name, so a save and its matching get meet under the same key. The save methods write
 * with commit, which blocks until the data reaches disk.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hh.tippaster.bean.ChargeHistoryInfo;
import com.hh.tippaster.bean.MyAppServerConfigInfo;
import com.hh.tippaster.bean.PetHistoryInfo;

import helper.ApiHelper;

/**
 * Every value lives in one private SharedPreferences file.
 */
public class AccountPrefs {
   /**
    * Returns an empty string, not null, when no token has been stored.
    */
   public static String getToken(Context context) {
      return context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("token", "");
   }

   /**
    * Returns null when the key is absent or holds an empty string; otherwise the stored JSON is
    * parsed into a ChargeHistoryInfo.
    */
   public static ChargeHistoryInfo getChargeAnimationHistory(Context context) {
      String json = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("ChargeAnimationHistory", null);
      return TextUtils.isEmpty(json) ? null : ApiHelper.fromJson(json, ChargeHistoryInfo.class);
   }

   /**
    * Unlike the animation history above, this key holds a PetHistoryInfo, written by
    * saveChargeHistory.
    */
   public static PetHistoryInfo getChargeHistory(Context context) {
      String json = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("ChargeHistory", null);
      return TextUtils.isEmpty(json) ? null : ApiHelper.fromJson(json, PetHistoryInfo.class);
   }

   /**
    * Both notification flags read as false until something stores true under their keys.
    */
   public static boolean isChargeNotifyEnabled(Context context) {
      return context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getBoolean("ChargeNotify", false);
   }

   public static boolean isListenerNotifyEnabled(Context context) {
      return context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getBoolean("ListenerNotify", false);
   }

   /**
    * Follows the same null-when-missing rule as the other history getters and pairs with
    * saveListenerHistory.
    */
   public static PetHistoryInfo getListenerHistory(Context context) {
      String json = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("ListenerHistory", null);
      return TextUtils.isEmpty(json) ? null : ApiHelper.fromJson(json, PetHistoryInfo.class);
   }

   public static PetHistoryInfo getPetHistory(Context context) {
      String json = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("PetHistory", null);
      return TextUtils.isEmpty(json) ? null : ApiHelper.fromJson(json, PetHistoryInfo.class);
   }

   public static boolean isAgreed(Context context) {
      return context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getBoolean("agree", false);
   }

   /**
    * A missing or empty entry yields a fresh default MyAppServerConfigInfo instead of null, so
    * callers can read its fields without a null check.
    */
   public static MyAppServerConfigInfo getAppConfigInfo(Context context) {
      String json = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("appConfigInfo", null);
      MyAppServerConfigInfo info;
      if (TextUtils.isEmpty(json)) {
         info = new MyAppServerConfigInfo();
      } else {
         info = ApiHelper.fromJson(json, MyAppServerConfigInfo.class);
      }

      return info;
   }

   public static void saveAppConfigInfo(Context context, MyAppServerConfigInfo info) {
      SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
      String json;
      // Passing null to putString removes the key, so the next getAppConfigInfo returns a default
      // object.
      if (info == null) {
         json = null;
      } else {
         json = ApiHelper.toJson(info);
      }

      editor.putString("appConfigInfo", json);
      // commit returns whether the write succeeded, but that result is dropped here.
      editor.commit();
   }

   public static void saveChargeHistory(Context context, PetHistoryInfo info) {
      SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
      editor.putString("ChargeHistory", ApiHelper.toJson(info));
      editor.commit();
   }

   public static void saveListenerHistory(Context context, PetHistoryInfo info) {
      SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
      editor.putString("ListenerHistory", ApiHelper.toJson(info));
      editor.commit();
   }

   public static void savePetHistory(Context context, PetHistoryInfo info) {
      SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
      editor.putString("PetHistory", ApiHelper.toJson(info));
      editor.commit();
   }

   /**
    * A null token removes the key, so getToken then falls back to an empty string.
    */
   public static void saveToken(Context context, String token) {
      SharedPreferences.Editor editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
      editor.putString("token", token);
      editor.commit();
   }
}
