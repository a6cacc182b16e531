/*
 * Wraps one SharedPreferences instance with typed getters and setters for app settings: ad
 * configuration, rating prompt state, flash options, tutorial flags, lock credentials, wallpaper
 * and flip-down choices. Each setter writes a single key through edit().apply(), which updates the
 * in-memory values at once and saves to disk in the background, so a getter called right after a
 * setter already sees the new value (saveAdDetails writes nothing for null). Object values such as
 * ad details, wallpaper and flip-down app are stored as Gson JSON strings and parsed again on
 * every read. Getters return a fixed default when a key has never been written.
 */
package com.valvatec.flashvault.utils;

import android.content.SharedPreferences;

import com.valvatec.flashvault.server.AdDetails;
import com.valvatec.flashvault.server.FlipDownApp;
import com.valvatec.flashvault.server.Wallpapers;
import com.google.gson.Gson;

/**
 * Keeps no cache of its own; all state lives in the injected SharedPreferences, so several
 * instances over the same preferences share their values.
 */
public class PrefsUtils {

    /**
     * Preference key names. Changing any of these strings hides values already saved under the old
     * key, and the getters would then fall back to their defaults.
     */
    private static final String CONSTANT_SD_CARD = "constant_sd_card";
    private static final String CONSTANT_RATE = "constant_rate";
    private static final String CONSTANT_SHOW_RATE = "constant_show_rate";
    private static final String CONSTANT_VIBRATE = "constant_vibrate";
    private static final String CONSTANT_SOUND = "constant_sound";
    private static final String CONSTANT_AUTO_ON = "constant_auto_on";
    private static final String CONSTANT_AUTO_OFF = "constant_auto_off";
    private static final String CONSTANT_HOME_TUTORIAL_COMPLETE = "constant_home_tutorial_complete";
    private static final String CONSTANT_FLASH_SETTINGS_TUTORIAL_COMPLETE = "constant_flash_settings_tutorial_complete";
    private static final String CONSTANT_CREATE_FOLDER_TUTORIAL_COMPLETE = "constant_create_folder_tutorial_complete";
    private static final String CONSTANT_HIDE_FILES_TUTORIAL_COMPLETE = "constant_hide_files_tutorial_complete";
    private static final String CONSTANT_SELECT_FILES_TUTORIAL_COMPLETE = "constant_select_files_tutorial_complete";
    private static final String CONSTANT_PASSWORD_PROTECTION_TYPE = "constant_password_protection_type";
    private static final String CONSTANT_PIN = "constant_pin";
    private static final String CONSTANT_PATTERN = "constant_pattern";
    private static final String CONSTANT_SECURITY_QUESTION = "constant_security_question";
    private static final String CONSTANT_SECURITY_ANSWER = "constant_security_answer";
    private static final String CONSTANT_SECURITY_QUESTION_SET = "constant_is_security_question_set";
    private static final String CONSTANT_WALLPAPER = "constant_wallpaper";
    private static final String CONSTANT_INTRUDER_SELFIE = "constant_intruder_selfie";
    private static final String CONSTANT_VAULT_LAUNCH_TYPE = "constant_vault_launch_type";
    private static final String CONSTANT_NUMBER_OF_TAP = "constant_number_of_tap";
    private static final String CONSTANT_FLIP_DOWN = "constant_flip_down";
    private static final String CONSTANT_FLIP_DOWN_APP = "constant_flip_down_app";
    private static final String CONSTANT_AD_DETAILS = "constant_ad_details";
    private static final String CONSTANT_IS_SHOW_GOOGLES_ADS = "constant_is_show_google_ads";
    private static final String CONSTANT_SHOW_ADS = "constant_show_ads";
    private static final String CONSTANT_ADS_PURCHASED = "constant_ads_purchased";
    /**
     * Backing store supplied by the caller; it must be non-null because every method dereferences
     * it.
     */
    private SharedPreferences sharedPreferences;

    public PrefsUtils(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Parses the stored JSON on each call. A missing key gives a null string, which Gson turns
     * into null; malformed JSON throws and is caught here, which also gives null. Callers
     * therefore read null as no ad configuration saved yet.
     */
    public AdDetails getAdDetails() {
        AdDetails adDetails = null;
        try {
            adDetails = new Gson().fromJson(sharedPreferences.getString(CONSTANT_AD_DETAILS, null), AdDetails.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adDetails;
    }

    /**
     * A null argument is ignored, so any details saved earlier stay in place rather than being
     * cleared.
     */
    public void saveAdDetails(AdDetails adDetails) {
        if (adDetails != null) {
            Gson gson = new Gson();
            String adDetailies = gson.toJson(adDetails);
            sharedPreferences.edit().putString(CONSTANT_AD_DETAILS, adDetailies).apply();
        }
    }

    /**
     * Returns "" when no details are stored or their result part is missing; otherwise it returns
     * whatever getGoogleBanner gives, which may itself be null. getAdDetails runs twice here, so
     * the JSON is parsed twice per call. The next three ID getters follow the same pattern.
     */
    public String getGoogleBannerAdID() {
        if (getAdDetails() == null) {
            return "";
        }
        AdDetails.ResultBean adDetails = getAdDetails().getResult();
        if (adDetails == null) {
            return "";
        }
        return adDetails.getGoogleBanner();
    }

    public String getGoogleInterstitialAdID() {
        if (getAdDetails() == null) {
            return "";
        }
        AdDetails.ResultBean adDetails = getAdDetails().getResult();
        if (adDetails == null) {
            return "";
        }
        return adDetails.getGoogleInterstitial();
    }

    public String getFBBannerAdID() {
        if (getAdDetails() == null) {
            return "";
        }
        AdDetails.ResultBean adDetails = getAdDetails().getResult();
        if (adDetails == null) {
            return "";
        }
        return adDetails.getFbBanner();
    }

    public String getFBInterstitialAdID() {
        if (getAdDetails() == null) {
            return "";
        }
        AdDetails.ResultBean adDetails = getAdDetails().getResult();
        if (adDetails == null) {
            return "";
        }
        return adDetails.getFbInterstitial();
    }

    /**
     * True only when the stored result's isGoogle value equals 1; for example 0 or 2 gives false,
     * as do absent or unparsable ad details.
     */
    public boolean isShowGoogleAds() {
        if (getAdDetails() == null) {
            return false;
        }
        AdDetails.ResultBean adDetails = getAdDetails().getResult();
        if (adDetails == null) {
            return false;
        }
        if (adDetails.getIsGoogle() == 1) {
            return true;
        }
        return false;
    }

    public void setShowRateDialog(boolean show) {
        sharedPreferences.edit().putBoolean(CONSTANT_SHOW_RATE, show).apply();
    }

    /**
     * Defaults to true, so the rating dialog is offered until false is saved.
     */
    public boolean isShowRateDialog() {
        return sharedPreferences.getBoolean(CONSTANT_SHOW_RATE, true);
    }

    public void setRate(int rate) {
        sharedPreferences.edit().putInt(CONSTANT_RATE, rate).apply();
    }

    /**
     * Returns 0 until a rating has been saved.
     */
    public int getRate() {
        return sharedPreferences.getInt(CONSTANT_RATE, 0);
    }

    public void setSDCardPath(String path) {
        sharedPreferences.edit().putString(CONSTANT_SD_CARD, path).apply();
    }

    /**
     * Returns null until a path has been saved, so callers must handle the unset case.
     */
    public String getSDCardPath() {
        return sharedPreferences.getString(CONSTANT_SD_CARD, null);
    }

    public void setVibrate(boolean vibrateChecked) {
        sharedPreferences.edit().putBoolean(CONSTANT_VIBRATE, vibrateChecked).apply();
    }

    public boolean isVibrateOn() {
        return sharedPreferences.getBoolean(CONSTANT_VIBRATE, false);
    }

    public void setSound(boolean soundChecked) {
        sharedPreferences.edit().putBoolean(CONSTANT_SOUND, soundChecked).apply();
    }

    public boolean isSoundOn() {
        return sharedPreferences.getBoolean(CONSTANT_SOUND, false);
    }

    public void setAuto(boolean on) {
        sharedPreferences.edit().putBoolean(CONSTANT_AUTO_ON, on).apply();
    }

    public boolean isAutoOn() {
        return sharedPreferences.getBoolean(CONSTANT_AUTO_ON, false);
    }

    public void setAutoOffTime(String autoOffTime) {
        sharedPreferences.edit().putString(CONSTANT_AUTO_OFF, autoOffTime).apply();
    }

    /**
     * Stored as text; when no auto-off time has been chosen, the default is the literal "Never".
     */
    public String getAutoOffTime() {
        return sharedPreferences.getString(CONSTANT_AUTO_OFF, "Never");
    }

    public void setHomeTutorialComplete(boolean isHomeTutorialComplete) {
        sharedPreferences.edit().putBoolean(CONSTANT_HOME_TUTORIAL_COMPLETE, isHomeTutorialComplete).apply();
    }

    /**
     * Each tutorial flag defaults to false, so a tutorial counts as not done until its setter
     * stores true.
     */
    public boolean isHomeTutorialComplete() {
        return sharedPreferences.getBoolean(CONSTANT_HOME_TUTORIAL_COMPLETE, false);
    }

    public void setFlashSettingsTutorialComplete(boolean isFlashSettingsTutorialComplete) {
        sharedPreferences.edit().putBoolean(CONSTANT_FLASH_SETTINGS_TUTORIAL_COMPLETE, isFlashSettingsTutorialComplete).apply();
    }

    public boolean isFlashSettingsTutorialComplete() {
        return sharedPreferences.getBoolean(CONSTANT_FLASH_SETTINGS_TUTORIAL_COMPLETE, false);
    }

    public void setCreateFolderTutorialComplete(boolean isCreateFolderTutorialComplete) {
        sharedPreferences.edit().putBoolean(CONSTANT_CREATE_FOLDER_TUTORIAL_COMPLETE, isCreateFolderTutorialComplete).apply();
    }

    public boolean isCreateFolderTutorialComplete() {
        return sharedPreferences.getBoolean(CONSTANT_CREATE_FOLDER_TUTORIAL_COMPLETE, false);
    }

    public void setHideFilesTutorialComplete(boolean isHideFilesTutorialComplete) {
        sharedPreferences.edit().putBoolean(CONSTANT_HIDE_FILES_TUTORIAL_COMPLETE, isHideFilesTutorialComplete).apply();
    }

    public boolean isHideFilesTutorialComplete() {
        return sharedPreferences.getBoolean(CONSTANT_HIDE_FILES_TUTORIAL_COMPLETE, false);
    }

    public void setSelectFilesTutorialComplete(boolean isSelectFilesTutorialComplete) {
        sharedPreferences.edit().putBoolean(CONSTANT_SELECT_FILES_TUTORIAL_COMPLETE, isSelectFilesTutorialComplete).apply();
    }

    public boolean isSelectFilesTutorialComplete() {
        return sharedPreferences.getBoolean(CONSTANT_SELECT_FILES_TUTORIAL_COMPLETE, false);
    }

    public void setPasswordProtectionType(String passwordProtectionType) {
        sharedPreferences.edit().putString(CONSTANT_PASSWORD_PROTECTION_TYPE, passwordProtectionType).apply();
    }

    /**
     * Null means no protection type has been chosen yet; the PIN, pattern, security question and
     * answer getters below also return null when unset.
     */
    public String getPasswordProtectionType() {
        return sharedPreferences.getString(CONSTANT_PASSWORD_PROTECTION_TYPE, null);
    }

    public void setPin(String pin) {
        sharedPreferences.edit().putString(CONSTANT_PIN, pin).apply();
    }

    public String getPin() {
        return sharedPreferences.getString(CONSTANT_PIN, null);
    }

    public void setPattern(String pattern) {
        sharedPreferences.edit().putString(CONSTANT_PATTERN, pattern).apply();
    }

    public String getPattern() {
        return sharedPreferences.getString(CONSTANT_PATTERN, null);
    }

    public void setSecurityQuestion(String securityQuestion) {
        sharedPreferences.edit().putString(CONSTANT_SECURITY_QUESTION, securityQuestion).apply();
    }

    public String getSecurityQuestion() {
        return sharedPreferences.getString(CONSTANT_SECURITY_QUESTION, null);
    }

    public void setSecurityAnswer(String securityAnswer) {
        sharedPreferences.edit().putString(CONSTANT_SECURITY_ANSWER, securityAnswer).apply();
    }

    public String getSecurityAnswer() {
        return sharedPreferences.getString(CONSTANT_SECURITY_ANSWER, null);
    }

    public void setSecurityQuestionSet(boolean isSet) {
        sharedPreferences.edit().putBoolean(CONSTANT_SECURITY_QUESTION_SET, isSet).apply();
    }

    /**
     * This flag is stored apart from the question and answer strings and is not derived from them,
     * so callers set it alongside them; it defaults to false.
     */
    public boolean isSecurityQuestionSet() {
        return sharedPreferences.getBoolean(CONSTANT_SECURITY_QUESTION_SET, false);
    }

    /**
     * Stores the whole object as JSON, so what can be read back depends on the current Wallpapers
     * fields.
     */
    public void setWallpaper(Wallpapers bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        sharedPreferences.edit().putString(CONSTANT_WALLPAPER, json).apply();
    }

    /**
     * A missing key gives null. There is no catch here, unlike getAdDetails, so malformed stored
     * JSON throws to the caller.
     */
    public Wallpapers getWallpaper() {
        Gson gson = new Gson();
        return gson.fromJson(sharedPreferences.getString(CONSTANT_WALLPAPER, null), Wallpapers.class);
    }

    public void setIntruderSelfieOn(boolean selfieOn) {
        sharedPreferences.edit().putBoolean(CONSTANT_INTRUDER_SELFIE, selfieOn).apply();
    }

    public boolean isIntruderSelfieOn() {
        return sharedPreferences.getBoolean(CONSTANT_INTRUDER_SELFIE, false);
    }

    public void setVaultLaunchType(String launchType) {
        sharedPreferences.edit().putString(CONSTANT_VAULT_LAUNCH_TYPE, launchType).apply();
    }

    public String getVaultLaunchType() {
        // Launch type defaults to "Tap" and the tap count to 3 when they are unset.
        return sharedPreferences.getString(CONSTANT_VAULT_LAUNCH_TYPE, "Tap");
    }

    public void setNumberOfTap(int numberOfTap) {
        sharedPreferences.edit().putInt(CONSTANT_NUMBER_OF_TAP, numberOfTap).apply();
    }

    public int getNumberOfTap() {
        return sharedPreferences.getInt(CONSTANT_NUMBER_OF_TAP, 3);
    }

    public void setFlipDownOn(boolean flipDownOn) {
        sharedPreferences.edit().putBoolean(CONSTANT_FLIP_DOWN, flipDownOn).apply();
    }

    public boolean isFlipDownOn() {
        return sharedPreferences.getBoolean(CONSTANT_FLIP_DOWN, false);
    }

    public void setAppForFlipDown(FlipDownApp flipDownApp) {
        sharedPreferences.edit().putString(CONSTANT_FLIP_DOWN_APP, new Gson().toJson(flipDownApp)).apply();
    }

    /**
     * Same JSON round trip as the wallpaper: null when nothing is stored, and a parse failure
     * propagates to the caller.
     */
    public FlipDownApp getAppForFlipDown() {
        return new Gson().fromJson(sharedPreferences.getString(CONSTANT_FLIP_DOWN_APP, null), FlipDownApp.class);
    }

    public void setShowAds(boolean showAds) {
        sharedPreferences.edit().putBoolean(CONSTANT_SHOW_ADS, showAds).apply();
    }

    /**
     * Both ad flags default to false and are stored apart from the server ad details read above.
     */
    public boolean isShowAds() {
        return sharedPreferences.getBoolean(CONSTANT_SHOW_ADS, false);
    }

    public void setAdsPurchased(boolean purchased) {
        sharedPreferences.edit().putBoolean(CONSTANT_ADS_PURCHASED, purchased).apply();
    }

    public boolean isAdsPurchased() {
        return sharedPreferences.getBoolean(CONSTANT_ADS_PURCHASED, false);
    }
}
