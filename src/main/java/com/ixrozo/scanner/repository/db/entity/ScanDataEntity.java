/*
 * Room entity for one row of t_data, holding a scan's image path, topic, content, optional PDF
 * path and timestamp. An empty pdfPath means no PDF. cleanPdfPath resets the path, and
 * isPdfNotCreate checks both the field and the file on disk.
 */
package com.ixrozo.scanner.repository.db.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.File;

@Keep
@Entity(tableName = "t_data")
public class ScanDataEntity {
    @ColumnInfo(name = "content")
    private String content;
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private long id = 0;
    @ColumnInfo(name = "img_path")
    private String imgPath;
    @ColumnInfo(name = "pdf_path")
    private String pdfPath = "";
    @ColumnInfo(name = "time")
    private long time = System.currentTimeMillis();
    @ColumnInfo(name = "topic")
    private String topic;

    public void cleanPdfPath() {
        // A null path stays null, because TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(this.pdfPath)) {
            this.pdfPath = "";
        }
    }

    public String getContent() {
        return this.content;
    }

    public long getId() {
        return this.id;
    }

    public String getImgPath() {
        return this.imgPath;
    }

    public String getPdfPath() {
        return this.pdfPath;
    }

    public long getTime() {
        return this.time;
    }

    public String getTopic() {
        return this.topic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "ScanDataEntity{id=" + this.id + ", imgPath='" + this.imgPath + "', topic='" + this.topic + "', content='" + this.content + "', pdfPath='" + this.pdfPath + "', time=" + this.time + '}';
    }

    public boolean isPdfNotCreate() {
        // True when the path is null or empty, or names a file that does not exist; the disk is
        // checked again on every call.
        return TextUtils.isEmpty(pdfPath) || !new File(pdfPath).exists();
    }
}
