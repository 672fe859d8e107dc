/*
 * Holds two long values, a gym ranking and a points total, with plain accessors. Because both are
 * primitives, they read 0 until set, unlike the nullable points in RestMobileSessionDetailsDTO.
 */
package de.evtalor.egymapp.dto.mobilerestdto.v2;

import de.evtalor.egymapp.dto.base.BaseReflectionDTO;

public class RestMobileSessionStatsDTO extends BaseReflectionDTO
{
    private static final long serialVersionUID = 1L;

    private long gymRanking;

    private long points;

    public long getGymRanking()
    {
        return gymRanking;
    }

    public long getPoints()
    {
        return points;
    }

    public void setGymRanking(long gymRanking)
    {
        this.gymRanking = gymRanking;
    }

    public void setPoints(long points)
    {
        this.points = points;
    }
}
