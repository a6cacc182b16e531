/*
 * Plain model of one folder entry: name, cover image, item count, modification time and SD-card
 * flag. Unlike Files it is not Parcelable.
 */
package com.valvatec.flashvault.server;

public class Folders {

  private String folderName;
  private String coverImage;
  private int totalItemCount;
  private long folderModified;
  private boolean isSDCard;

  /**
   * Leaves the strings null, the count and time 0, and isSDCard false until setters fill them.
   */
  public Folders() {
  }

  /**
   * isSDCard keeps its default of false here.
   */
  public Folders(String folderName, String coverImage, int totalItemCount, long folderModified) {
    this.folderName = folderName;
    this.coverImage = coverImage;
    this.totalItemCount = totalItemCount;
    this.folderModified = folderModified;
  }

  public Folders(String folderName, String coverImage, int totalItemCount, long folderModified, boolean isSDCard) {
    this.folderName = folderName;
    this.coverImage = coverImage;
    this.totalItemCount = totalItemCount;
    this.folderModified = folderModified;
    this.isSDCard = isSDCard;
  }

  public boolean isSDCard() {
    return isSDCard;
  }

  public void setSDCard(boolean SDCard) {
    isSDCard = SDCard;
  }

  public long getFolderModified() {
    return folderModified;
  }

  public void setFolderModified(long folderModified) {
    this.folderModified = folderModified;
  }

  public int getTotalItemCount() {
    return totalItemCount;
  }

  public void setTotalItemCount(int totalItemCount) {
    this.totalItemCount = totalItemCount;
  }

  public String getFolderName() {
    return folderName;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }

  public String getCoverImage() {
    return coverImage;
  }

  public void setCoverImage(String coverImage) {
    this.coverImage = coverImage;
  }
}
