package com.lornemex.studentsms.fcm

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.support.v4.app.NotificationCompat
import com.lornemex.studentsms.R
import com.lornemex.studentsms.View.Activity.AssignmentActivity
import com.lornemex.studentsms.View.Activity.AttendanceReportActivity
import com.lornemex.studentsms.View.Activity.DiaryActivity
import com.lornemex.studentsms.View.Activity.EventActivity
import com.lornemex.studentsms.View.Activity.GalleryActivity
import com.lornemex.studentsms.View.Activity.LeaveActivity
import com.lornemex.studentsms.View.Activity.LectureActivity
import com.lornemex.studentsms.View.Activity.MainActivity
import com.lornemex.studentsms.View.Activity.NoticeActivity
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsReportActivity
import com.lornemex.studentsms.ui.news.NewsActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**function to display the notification on the notification bar*/
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Sent for every incoming message, before and regardless of which screen the tap opens.
        sendBroadcast(Intent("message"))

        // First match wins and matching ignores case; a missing click action, as in a data-only
        // message, matches nothing and opens MainActivity.
        val intent = when {
            remoteMessage.notification?.clickAction.equals("news", true) -> {
                Intent(this, NewsActivity::class.java)
            }
            remoteMessage.notification?.clickAction.equals("notice1", true) -> {
                Intent(this, NoticeActivity::class.java)
            }
            remoteMessage.notification?.clickAction.equals("events", true) -> {
                Intent(this, EventActivity::class.java)
            }
            remoteMessage.notification?.clickAction.equals("attendance", true) -> {
                Intent(this, AttendanceReportActivity::class.java)
            }
            remoteMessage.notification?.clickAction.equals("lecture", true) -> {
                Intent(this, LectureActivity::class.java)
            }
            remoteMessage.notification?.clickAction.equals("assignment", true) -> {
                Intent(this, AssignmentActivity::class.java)
            }
            remoteMessage.notification?.clickAction.equals("diary", true) -> {
                Intent(this, DiaryActivity::class.java)
            }
            remoteMessage.notification?.clickAction.equals("gallery", true) -> {
                Intent(this, GalleryActivity::class.java)
            }
            remoteMessage.notification?.clickAction.equals("student_leave", true) -> {
                Intent(this, LeaveActivity::class.java)
            }
            // The "message" action opens the complaints report screen, not a chat screen.
            remoteMessage.notification?.clickAction.equals("message", true) -> {
                Intent(this, ComplaintsReportActivity::class.java)
            }
            else -> {
                Intent(this, MainActivity::class.java)

            }
        }

        // The activity is launched from a service, outside any existing activity task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        System.out.println(remoteMessage.notification)
        val bundle = Bundle()
        // A missing data key is stored as the text "null". These extras come from the data
        // payload, while the shown title and body come from the notification payload, or from
        // the data payload when the message has no notification part.
        bundle.putString("title", remoteMessage.data["title"].toString())
        bundle.putString("body", remoteMessage.data["body"].toString())

        intent.putExtras(bundle)

        // Every notification shares request code 0, and FLAG_ONE_SHOT lets this intent fire only
        // once. FLAG_UPDATE_CURRENT puts this message's extras on a pending intent still held.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
        // On Android 8.0+ the channel must exist before notify(); recreating an existing id does
        // not add a duplicate.
        notificationChannel()

        val uri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Must match the channel id created in notificationChannel().
        val notificationBuilder = NotificationCompat.Builder(this, "channelId")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(remoteMessage.notification?.title ?: remoteMessage.data["title"])
                .setContentText(remoteMessage.notification?.body ?: remoteMessage.data["body"])
                .setSound(uri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)


        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A fixed id makes each new notification replace the previous one.
        val notificationID = 0

        notificationManager.notify(notificationID, notificationBuilder.build())
        bundle.clear()
    }

    /**function to create the notification channel on android 8.0 and above*/
    @SuppressLint("NewApi")
    private fun notificationChannel() {
        // NotificationChannel is only available from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "channelId"
            val channelName = "channelName"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }


    companion object {

        private val TAG = "FCM Service"
    }
}
