/*
 * Parcelable model for one entry in a file list. It is either a file with path, modification time,
 * size, SD-card flag and video thumbnail, or a header row with a title. isSelected and isEditable
 * mark list state. Each constructor fills a different subset, and fields it skips keep Java
 * defaults: null, 0 or false. writeToParcel and the Parcel constructor carry all nine fields in
 * the same order.
 */
package com.valvatec.flashvault.server;

import android.os.Parcel;
import android.os.Parcelable;

public class Files implements android.os.Parcelable {

  private String filePath;
  /**
   * Both flags start false and change only through their setters; they are written to the parcel
   * too.
   */
  private boolean isSelected = false;
  private boolean isEditable = false;
  private long fileLastModified;
  private long fileSize;
  private boolean isSDCard;
  private boolean isHeader;
  private String headerTitle;
  private String videoThumb;

  public Files(String filePath, long fileLastModified) {
    this.filePath = filePath;
    this.fileLastModified = fileLastModified;
  }

  public Files(String filePath, long fileLastModified, long fileSize) {
    this.filePath = filePath;
    this.fileLastModified = fileLastModified;
    this.fileSize = fileSize;
  }

  /**
   * A header entry has a null filePath, so code that reads the path must test isHeader first.
   */
  public Files(boolean isHeader, String headerTitle) {
    this.isHeader = isHeader;
    this.headerTitle = headerTitle;
  }

  public Files(String filePath, long fileLastModified, boolean isSDCard) {
    this.filePath = filePath;
    this.fileLastModified = fileLastModified;
    this.isSDCard = isSDCard;
  }

  public Files(String filePath, long fileLastModified, boolean isSDCard, long fileSize) {
    this.filePath = filePath;
    this.fileLastModified = fileLastModified;
    this.isSDCard = isSDCard;
    this.fileSize = fileSize;
  }

  /**
   * Fills every file field; only the header fields stay at their defaults.
   */
  public Files(String filePath, long fileLastModified, boolean isSDCard, long fileSize, String videoThumb) {
    this.filePath = filePath;
    this.fileLastModified = fileLastModified;
    this.fileSize = fileSize;
    this.isSDCard = isSDCard;
    this.videoThumb = videoThumb;
  }

  public boolean isHeader() {
    return isHeader;
  }

  public void setHeader(boolean header) {
    isHeader = header;
  }

  public String getHeaderTitle() {
    return headerTitle;
  }

  public void setHeaderTitle(String headerTitle) {
    this.headerTitle = headerTitle;
  }

  public String getVideoThumb() {
    return videoThumb;
  }

  public void setVideoThumb(String videoThumb) {
    this.videoThumb = videoThumb;
  }

  public long getFileSize() {
    return fileSize;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public boolean isSDCard() {
    return isSDCard;
  }

  public void setSDCard(boolean SDCard) {
    isSDCard = SDCard;
  }

  public boolean isEditable() {
    return isEditable;
  }

  public void setEditable(boolean editable) {
    isEditable = editable;
  }

  public long getFileLastModified() {
    return fileLastModified;
  }

  public void setFileLastModified(long fileLastModified) {
    this.fileLastModified = fileLastModified;
  }

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  /**
   * Reads exactly in writeToParcel's order, taking any nonzero byte as true.
   */
  protected Files(Parcel in) {
    filePath = in.readString();
    isSelected = in.readByte() != 0;
    isEditable = in.readByte() != 0;
    fileLastModified = in.readLong();
    fileSize = in.readLong();
    isSDCard = in.readByte() != 0;
    isHeader = in.readByte() != 0;
    headerTitle = in.readString();
    videoThumb = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is one string, two bytes, two longs, two bytes, two strings. A new field must go
    // in at the same position in both methods, or every later field would be read wrong.
    dest.writeString(filePath);
    dest.writeByte((byte) (isSelected ? 1 : 0));
    dest.writeByte((byte) (isEditable ? 1 : 0));
    dest.writeLong(fileLastModified);
    dest.writeLong(fileSize);
    dest.writeByte((byte) (isSDCard ? 1 : 0));
    dest.writeByte((byte) (isHeader ? 1 : 0));
    dest.writeString(headerTitle);
    dest.writeString(videoThumb);
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no file descriptors.
    return 0;
  }

  /**
   * Parcelable requires this static CREATOR to rebuild Files objects and arrays from a Parcel.
   */
  public static final Creator<Files> CREATOR = new Creator<Files>() {
    @Override
    public Files createFromParcel(Parcel in) {
      return new Files(in);
    }

    @Override
    public Files[] newArray(int size) {
      return new Files[size];
    }
  };
}
