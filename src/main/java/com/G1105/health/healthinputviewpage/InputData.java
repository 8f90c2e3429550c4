/*
 * Holds the user's answers from the input pages as strings. Each field starts from a preset value,
 * so every getter returns something before any page has written to it. The accessors only read and
 * write, with no checks or conversion, so numbers such as height, weight and age stay text and
 * callers must parse them.
 */
package com.G1105.health.healthinputviewpage;

public class InputData {
   private String sex = "male";
   private String age = "18";
   /**
    * The default matches one of the keys tested in InputViewActivity.changePeople and changeW, so
    * a body image is chosen even if no figure is ever set.
    */
   private String figure = "jirouzhongzhifangzhong";
   private String height = "165";
   private String weight = "50";
   private String physical = "中级";
   /**
    * Sleep times are kept exactly as entered, as text; nothing here parses them or orders them.
    */
   private String afternoonSleepBegin = "12:00";
   private String afternoonSleepEnd = "2:00";
   private String eveningSleepBegin = "11:00";
   private String eveningSleepEnd = "7:00";
   private String score = "0";
   /**
    * Unlike the other fields, this one starts empty, so any code that parses it has to handle a
    * value that is not a number.
    */
   private String bmi = "";



   public String getSex() {
      return sex;
   }

   public void setSex(String sex) {
      this.sex = sex;
   }

   public String getAge() {
      return age;
   }

   public void setAge(String age) {
      this.age = age;
   }

   public String getFigure() {
      return figure;
   }

   public void setFigure(String figure) {
      this.figure = figure;
   }

   public String getHeight() {
      return height;
   }

   public void setHeight(String height) {
      this.height = height;
   }

   public String getWeight() {
      return weight;
   }

   public void setWeight(String weight) {
      this.weight = weight;
   }

   public String getPhysical() {
      return physical;
   }

   public void setPhysical(String physical) {
      this.physical = physical;
   }

   public String getScore() {
      return score;
   }

   public void setScore(String score) {
      this.score = score;
   }

   public String getBmi() {
      return bmi;
   }

   public void setBmi(String bmi) {
      this.bmi = bmi;
   }

   public String getAfternoonSleepBegin() {
      return afternoonSleepBegin;
   }

   public void setAfternoonSleepBegin(String afternoonSleepBegin) {
      this.afternoonSleepBegin = afternoonSleepBegin;
   }

   public String getAfternoonSleepEnd() {
      return afternoonSleepEnd;
   }

   public void setAfternoonSleepEnd(String afternoonSleepEnd) {
      this.afternoonSleepEnd = afternoonSleepEnd;
   }

   public String getEveningSleepBegin() {
      return eveningSleepBegin;
   }

   public void setEveningSleepBegin(String eveningSleepBegin) {
      this.eveningSleepBegin = eveningSleepBegin;
   }

   public String getEveningSleepEnd() {
      return eveningSleepEnd;
   }

   public void setEveningSleepEnd(String eveningSleepEnd) {
      this.eveningSleepEnd = eveningSleepEnd;
   }
}
