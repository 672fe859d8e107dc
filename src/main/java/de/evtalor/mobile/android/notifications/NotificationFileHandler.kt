/*
 * Saves a per-user list of string ids as JSON in a file under the app's files directory, and reads
 * it back. The file name is the base name, an underscore and the user id, so each user gets a
 * separate file for each base name.
 */
package de.evtalor.mobile.android.notifications

import android.content.Context
import com.google.gson.reflect.TypeToken
import de.evtalor.mobile.android.util.Utils
import org.jetbrains.annotations.NonNls
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Scanner

class NotificationFileHandler {

    companion object {

        @NonNls
        fun saveNotificationList(
            context: Context,
            userId: String,
            notificationList: List<String>,
            fileName: String
        ): Boolean {
            val notificationFile: File =
                File(context.getFilesDir(), buildFileName(fileName, userId))
            // Checked before the stream is opened, because FileOutputStream creates the file. The
            // return value therefore says whether a list had been saved before.
            val fileAlreadyExists: Boolean = notificationFile.exists()
            // Opening without append truncates the file, so the new list replaces the old one
            // entirely.
            val fileOutputStream: FileOutputStream = FileOutputStream(notificationFile)
            val stream: DataOutputStream = DataOutputStream(fileOutputStream)
            val json: String = Utils.toJson(notificationList)
            val bytes: ByteArray = json.toByteArray(Charsets.UTF_8)
            stream.write(bytes)
            stream.close()
            return fileAlreadyExists
        }

        fun buildFileName(@NonNls fileName: String, @NonNls userId: String): String {
            // For example, the base name "base" and user id "42" give "base_42".
            return "$fileName${'_'}$userId"
        }

        fun readNotificationList(notificationFile: File): List<String> {
            if (!notificationFile.exists()) {
                return emptyList<String>()
            }
            val scanner: Scanner = Scanner(notificationFile)
            // An existing but empty file gives an empty list without any parse attempt.
            if (!scanner.hasNext()) {
                scanner.close()
                return emptyList<String>()
            }

            val json: String = scanner.next()
            scanner.close()
            return Utils.fromJson(
                json,
                object : TypeToken<List<String?>?>() {}.type) as List<String>
        }

    }

}
