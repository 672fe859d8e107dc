/*
 * Orders level snapshots newest first: by session date descending, then by sequence number
 * descending, then by points descending. Snapshots equal on all three compare as 0.
 */
package de.evtalor.mobile.android.model.comparator

import de.evtalor.mobile.android.model.LevelSnapshotDTO
import de.evtalor.mobile.android.util.DateTimeUtils

class LevelSnapshotDTOComparator : Comparator<LevelSnapshotDTO> {
    override fun compare(level1: LevelSnapshotDTO, level2: LevelSnapshotDTO): Int {
        val level1SessionDate = DateTimeUtils.parseToMillis(level1.sessionDate)
        val level2SessionDate = DateTimeUtils.parseToMillis(level2.sessionDate)

        if (level1SessionDate < level2SessionDate) {
            return 1
        } else if (level1SessionDate > level2SessionDate) {
            return -1
        } else if (level1.sequenceNumber < level2.sequenceNumber) {
            return 1
        } else if (level1.sequenceNumber > level2.sequenceNumber) {
            return -1
        } else if (level1.points < level2.points) {
            return 1
        } else if (level1.points > level2.points) {
            return -1
        }

        return 0
    }
}
