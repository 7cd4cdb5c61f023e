/*
 * Holds one document's display data as plain mutable properties: a title and date, small and large
 * picture URLs with their pixel sizes, audio URL and length, transcription text and URL, answer
 * URL, a page URL and a question list. Each getter returns the field as stored and each setter
 * replaces it, with no checks or conversions. Until a setter runs, every String or list field is
 * null and every size is 0. Implementing Serializable lets a whole instance be written out or
 * passed along in one piece.
 */
package org.misaza.yd.app.ffeasy.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FaitduDocument implements Serializable {
	private String title;
	private String littlePhotoUrl;
	private String bigPhotoUrl;
	private String date;
	private String audioUrl;
	private String transcriptionUrl;
	private String answerUrl;
	/**
	 * Pixel sizes are plain ints that default to 0 when never set, so callers that lay out images
	 * should treat 0 as unknown.
	 */
	private  int littlePhotoWidth;
	private int littlePhotoHeight;
	private  int bigPhotoWidth;
	private int bigPhotoHeight;
	private String audioLength;
	private String url;
	/**
	 * Raw, untyped list: nothing here fixes the element type, so readers must cast each element
	 * they take out.
	 */
	private ArrayList questions;
	/**
	 * Minute and second parts are kept as text, separately from audioLength; no code here keeps
	 * the three consistent.
	 */
	private String sMinute;
	private String sSecond;	
	
	private  String transcription;


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public ArrayList getQuestions() {
		return questions;
	}

	public void setQuestions(ArrayList questions) {
		this.questions = questions;
	}

	/**
	 * The accessor names keep the field's lower-case s right after get or set, so callers must use
	 * exactly getsMinute, setsMinute, getsSecond and setsSecond.
	 */
	public String getsMinute() {
		return sMinute;
	}

	public void setsMinute(String sMinute) {
		this.sMinute = sMinute;
	}

	public String getsSecond() {
		return sSecond;
	}

	public void setsSecond(String sSecond) {
		this.sSecond = sSecond;
	}

	public String getTranscription() {
		return transcription;
	}

	public void setTranscription(String transcription) {
		this.transcription = transcription;
	}

	public String getTranscriptionUrl() {
		return transcriptionUrl;
	}

	public void setTranscriptionUrl(String transcriptionUrl) {
		this.transcriptionUrl = transcriptionUrl;
	}

	public String getAnswerUrl() {
		return answerUrl;
	}

	public void setAnswerUrl(String answerUrl) {
		this.answerUrl = answerUrl;
	}

	public int getBigPhotoWidth() {
		return bigPhotoWidth;
	}

	public void setBigPhotoWidth(int bigPhotoWidth) {
		this.bigPhotoWidth = bigPhotoWidth;
	}

	public int getBigPhotoHeight() {
		return bigPhotoHeight;
	}

	public void setBigPhotoHeight(int bigPhotoHeight) {
		this.bigPhotoHeight = bigPhotoHeight;
	}

	public String getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(String audioLength) {
		this.audioLength = audioLength;
	}

	public int getLittlePhotoWidth() {
		return littlePhotoWidth;
	}

	public void setLittlePhotoWidth(int littlePhotoWidth) {
		this.littlePhotoWidth = littlePhotoWidth;
	}

	public int getLittlePhotoHeight() {
		return littlePhotoHeight;
	}

	public void setLittlePhotoHeight(int littlePhotoHeight) {
		this.littlePhotoHeight = littlePhotoHeight;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLittlePhotoUrl() {
		return littlePhotoUrl;
	}

	public void setLittlePhotoUrl(String littlePhotoUrl) {
		this.littlePhotoUrl = littlePhotoUrl;
	}

	public String getBigPhotoUrl() {
		return bigPhotoUrl;
	}

	public void setBigPhotoUrl(String bigPhotoUrl) {
		this.bigPhotoUrl = bigPhotoUrl;
	}

	public static void main(String[] args) {

	}

}
