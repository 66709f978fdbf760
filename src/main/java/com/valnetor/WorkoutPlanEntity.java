/*
 * Plain bean for one workout plan. id has a setter but no getter, so code holding a plan can read
 * its title, image, period and type through this class but not read its id back.
 */
package com.valnetor;

/**
 * A workout plan stored by WorkoutImpl (workout plan table): title, image, period and type.
 */
public class WorkoutPlanEntity {

    private long id;
    private String title;
    private String image;
    /**
     * The period is kept as text, so any number of days in it is neither parsed nor checked here.
     */
    private String period;
    private String type;

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
