/*
 * A plain holder for one session row of the band sport data, with a getter and a setter per column
 * and a toString that prints every field. Apart from the two ids, each value is text, so callers
 * parse numbers and times themselves.
 */
package com.dravavik.sport;

/**
 * One band sport session row of SportsDataTable; all values are kept as the text stored in the table.
 */
public class SportDataEntity {

    /**
     * Defaults to 0 until set; together with serverId it is one of only two numeric fields.
     */
    private long id;
    /**
     * Calories kept as text; no unit or number format is enforced here.
     */
    private String caloreis;
    /**
     * Free text; this class does not interpret it.
     */
    private String datafrom;
    /**
     * Day, month and year are three separate text fields, and nothing checks that they agree with
     * the start or end values.
     */
    private String day;
    /**
     * Free-form text that this class stores without reading it.
     */
    private String detail_data;
    private String end_time;
    /**
     * Times are text, so comparing them as strings orders "900" after "1000"; parse them before
     * sorting.
     */
    private String end_unixtime;
    private String month;
    /**
     * A count held as text; a null or blank value must be handled before parsing.
     */
    private String sportscount;
    /**
     * Text as well, unlike the int sport type of SportsDetailEntity, so the two cannot be compared
     * without converting.
     */
    private String sport_type;
    private String start_time;
    private String start_unixtime;
    private String year;
    /**
     * Numeric, unlike the other columns, and 0 until setServerId is called.
     */
    private long serverId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCaloreis() {
        return caloreis;
    }

    public void setCaloreis(String caloreis) {
        this.caloreis = caloreis;
    }

    public String getDatafrom() {
        return datafrom;
    }

    public void setDatafrom(String datafrom) {
        this.datafrom = datafrom;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDetail_data() {
        return detail_data;
    }

    public void setDetail_data(String detail_data) {
        this.detail_data = detail_data;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_unixtime() {
        return end_unixtime;
    }

    public void setEnd_unixtime(String end_unixtime) {
        this.end_unixtime = end_unixtime;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getSportscount() {
        return sportscount;
    }

    public void setSportscount(String sportscount) {
        this.sportscount = sportscount;
    }

    public String getSport_type() {
        return sport_type;
    }

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_unixtime() {
        return start_unixtime;
    }

    public void setStart_unixtime(String start_unixtime) {
        this.start_unixtime = start_unixtime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    @Override
    public String toString() {
        // Prints every field, with unset text fields shown as "null".
        return "SportDataEntity{"
                + "id=" + id
                + ", caloreis=" + caloreis
                + ", datafrom=" + datafrom
                + ", day=" + day
                + ", detail_data=" + detail_data
                + ", end_time=" + end_time
                + ", end_unixtime=" + end_unixtime
                + ", month=" + month
                + ", sportscount=" + sportscount
                + ", sport_type=" + sport_type
                + ", start_time=" + start_time
                + ", start_unixtime=" + start_unixtime
                + ", year=" + year
                + ", serverId=" + serverId
                + "}";
    }
}
