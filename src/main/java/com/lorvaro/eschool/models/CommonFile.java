/*
 * Describes a file by type, id and extension, all fixed at construction and without setters, plus
 * a version that stays null until setVersion is called.
 */
package com.lorvaro.eschool.models;

public class CommonFile {
  private String id;
  private CommonFileTypes type;
  private String fileExtension;
  private Integer version;

  public CommonFile(CommonFileTypes type, String id, String fileExtension) {
    this.id = id;
    this.type = type;
    this.fileExtension = fileExtension;
  }

  public String getId() { return id; }

  public CommonFileTypes getType() {
    return type;
  }

  public String getFileExtension() {
    return fileExtension;
  }

  public Integer getVersion() {
    return version;
  }

  public void setVersion(Integer version) {
    this.version = version;
  }
}
