/*
 * Represents one entry of a ranking list: a user id, a position, an image id, a display name, a
 * score and two flags, filled either through the full constructor or field by field through the
 * setters.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

public class RestMobileRankingItemDTO extends BaseReflectionDTO {

    private static final long serialVersionUID = 1L;

    private String userId;
    /**
     * ranking and score are primitive ints, so they default to 0 and cannot be null.
     */
    private int ranking;
    private String imageId;
    private String name;
    private int score;
    /**
     * Boolean wrappers: the public constructor autoboxes its primitive arguments, so they are
     * never null on that path, while the setters and the no-argument constructor allow null.
     */
    private Boolean premium;
    private Boolean trainer;

    /**
     * Package-private, so code outside this package must use the full constructor; fields stay at
     * their defaults until setters run.
     */
    RestMobileRankingItemDTO() { }

    public RestMobileRankingItemDTO(String userId, int ranking, String imageId,
                                    String name, int score, boolean premium, boolean trainer) {
        this.userId = userId;
        this.ranking = ranking;
        this.imageId = imageId;
        this.name = name;
        this.score = score;
        this.premium = premium;
        this.trainer = trainer;
    }

    public String getUserId() {
        return userId;
    }

    public int getRanking() {
        return ranking;
    }

    public String getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public Boolean getPremium() {
        return premium;
    }

    public Boolean getTrainer() {
        return trainer;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public void setTrainer(Boolean trainer) {
        this.trainer = trainer;
    }
}
