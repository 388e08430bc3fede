/*
 * Posts one notification each time a broadcast arrives, showing a text picked at random from a
 * fixed set of Hindi and Hinglish shayari strings. onReceive fills the textList field, stores a
 * random index in pos, and builds a PendingIntent that opens MainActivity. It then hands that
 * PendingIntent to buildLocalNotification, which reads textList and pos to set both the collapsed
 * and the expanded text. Because buildLocalNotification depends on the state onReceive leaves
 * behind, it must only run after onReceive has filled the list and chosen pos. The notification is
 * posted under NotificationHelper.ALARM_TYPE_RTC, so each new one takes the place of the previous
 * one.
 */
package com.mirolix.dardshayari.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;

import com.mirolix.dardshayari.R;
import com.mirolix.dardshayari.ui.MainActivity;
import com.mirolix.dardshayari.utils.Utility;

import java.util.ArrayList;

/**
 * Keeps the chosen text in instance fields, so onReceive and buildLocalNotification share their
 * state through this object rather than through parameters.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Index into textList of the text to show. It stays 0 until onReceive assigns it, and
     * buildLocalNotification reads it twice so the content text and the big-text style always show
     * the same entry.
     */
    int pos = 0;

    /**
     * Candidate notification texts. The list starts empty and onReceive appends to it on every
     * call without clearing it, so an instance that received twice would hold each text twice; the
     * random pick always uses the current size.
     */
    ArrayList<String> textList = new ArrayList<>();


    /**
     * The incoming Intent is never read, so every broadcast delivered to this receiver produces
     * the same kind of notification with a freshly chosen text.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // add notification text here
        textList.add("तू हर चीज मांग ले तुझ पर कुर्बान है,\n" +
                "बस एक जान मत मांगना क्योंकि तू ही मेरी जान है…");
        textList.add("सिर्फ हम हैं उनके दिल में, ले डूबी ये गलतफहमी हमको।");
        textList.add("तुम्हारे चेहरे पर, ये जो मुस्कान है क्या कहें यही तो हमारी जान है।");
        // Unicode escapes such as the one in this string become single characters before the code
        // runs, so they need no handling when the text is displayed.
        textList.add("ए दर्द कुछ तो डिस्काउंट दे, मैं तेरा रो\u095b का ग्राहक हूँ।");
        textList.add("रात यूँ सांस रुक गयी मेरी, तू मुझे भूल गया हो जैसे।");
        textList.add("चलो मर जाते हैं तुम पर, बताओ दफ़न करोगे सीने में।");
        textList.add("काश ऐसी भी हवा चले, कौन किसका है पता तो चले।");
        // Embedded newline breaks are kept in the stored text. They become visible in the expanded
        // view built from BigTextStyle.
        textList.add("एक रात वो गया था जहाँ बात रोक के,\n" +
                "अब तक रुका हुआ हूँ वहीं रात रोक के।");
        textList.add("खिलाफ कितने हैं ये मुद्दा नहीं बस साथ कितने हैं ये जरूरी हैं");
        textList.add("दुनिया एसी ही रीत है यहां मजबूत से मजबूत लोहा टूट जाता है कई झूठे इकट्ठे हो तो सच्चा टूट जाता है");
        textList.add("मेरी खामोशियों में भी फसाना ढूँढ लेती है बड़ी शातिर है दुनिया मजा लेने का बहाना ढूँढ लेती है");
        textList.add("हसता तो रोज हूँ पर खुश हुए जमाना हो गया");
        textList.add("अजीब सी आदत और गजब की फितरत हैं मेरी मोहब्बत हो या नफरत बड़ी शिद्दत ” से निभाता हूँ");
        textList.add("सारी दुनिया को दिखा दो अपना गम");
        textList.add("Dunia कितनी अजीब हैं मुस्कुराओ तो लोग जलते हैं उदास रहो तो सवाल करते हैं");
        textList.add("दिखा दो अपने दिल का दर्द सबको");
        textList.add("Kho गये वो रिश्ते जिन्हें हद से ज़्यादा संभाल कर रखा");
        textList.add("बता दो उस बेवफा को की कितना प्यार करते हो तुम उससे");
        textList.add("मसला ये नहीं के मेरा दर्द कितना है मुद्वा ये है कि तुम्हें परवाह कितनी है");
        textList.add("धोखा मिला है प्यार में दिखा दो सारी दुनिया को");
        textList.add("दिखा दो अपने दिल में छुपा हुआ दर्द का तू\u095eान");
        textList.add("Ye खामोशियां बेवजह नहीं है यार कुछ दर्द ने मेरी आवाज छीन ली है");
        textList.add("बता दो उसे की इंतजार कर रहे हो आप उसका");
        textList.add("उन्हें फिर से मुहब्बत हुई है ये कहते हैं सभी भला दूसरी बारिश पर मिट्टी महकी है कभी ? ?");
        textList.add("त\u095cप रहे हो उसकी यादों में ? बता दो उसे शायरी से");
        textList.add("Jinke दिलों मे भीड़ हो वहां अपनी मौजूदगी का एहसास मत करवाया करो यारों");
        textList.add("कभी शब्दों मे ना तलाश करना वजूद मेरा मैं उतना कह नहीं पाता जितना महसूस करता हूँ");
        textList.add("ब्रेकअप हो गया ? बता दो दुनिया को की प्यार न करे");
        textList.add("क्यूँ हो परेशान अगर वो ना हुआ हासिल कुछ वादों की उम्र कम ही होती हैं");
        textList.add("क्या आपको भी मिला कोई बेवफा ? देखिये ये शायरी");
        textList.add("कर रहे किसी का इंतजार? बताइये इस शायरी से");
        textList.add("गुजर रहे है दिन रात किसी की यादों में - शायरी");
        textList.add("चित्रकार तुझे उस्ताद मानुँगा, दर्द भी खिंच मेरी तस्वीर के साथ।");
        textList.add("इशक के दरद ही कुछ ऐसे हैं… लोग जान दे देते हैं मगर इंतजार नहीं करते।।");
        textList.add("Ab to Dard ki Adat ho gai h… Ab to Dard tab hota h, jab Dard naa ho…");
        textList.add("Aao Mil Kar Haste Hai, Apni Apni Mohabbatoon Par.");
        textList.add("Hai Koi Janaaza Padne Wala; Main Apne Dil Ko Maar Betha Hun!");
        textList.add("कितना मुश्किल सवाल पूछा है, आज उसने मेरा हाल पूछा है!");
        textList.add("ये दिल तेरे लिए बे\u0958रार आज भी है, मेरी आँखों को तेरा इंत\u095bार आज भी है");
        textList.add("हम आपको कभी खोने नही देगे, जुदा होना चाहा तो भी होने नही देगे");
        textList.add("मोह्हबत करो तो धोखा ना देना, प्यार को आंसुओ का तोहफा ना देना");
        textList.add("अपनो मे से अपनो को ढूंढना बड़ा मुश्किल काम हैं");
        textList.add("तू क्या जाने क्या है तन्हाई");
        textList.add("कभी कभी हाथ छुड़वाने की ज़रूरत नहीं होती लोग साथ रह कर भी बिछड़ जाते है .");
        textList.add("सबने कहा इश्\u0958 दर्द है, हमने कहा ये दर्द कबूल है");
        textList.add("गैरों से बाद मे उलझेंगे पहले अपनो से फुर्सत तो मिले");
        textList.add("तारे आसमान में ही चमकते है, बादल इतने दूर है फिर भी बरसते है");
        textList.add("जो साथ रहकर भी साथ ना हो वो दूर ही रहे तो अच्छा है");
        textList.add("Aapko yeh pata bhi nhi hoga ki\n" +
                "Mera dil kitna tez dhadakat hai\n" +
                "Aapke paas hone par.");
        textList.add("Agar pyaar sachha ho\n" +
                "To ladai hone ke baad\n" +
                "Relationship aur bhi mazboot\n" +
                "Ho jata hai.");
        textList.add("जिंदगी जैसे एक सजा सी हो गयी है, गम के सागर में इस कदर खो गयी है");
        textList.add("दो कश मुहब्बत के क्या लिये हमने, जिंदगी ही धुँआ धुँआ हो गई!!");
        // This text is identical to an earlier entry. Each copy occupies its own index, so the
        // text can be picked through either slot.
        textList.add("Agar pyaar sachha ho\n" +
                "To ladai hone ke baad\n" +
                "Relationship aur bhi mazboot\n" +
                "Ho jata hai.");
        textList.add("नहीं मिला कोई तुम जैसा आज तक, पर ये सितम अलग है की मिले तुम भी नही!!");
        textList.add("Aur kitna pyaar karu mai\n" +
                "Tumhe\n" +
                "Ki tumhe dil mein rakh kar bhi\n" +
                "Dil nahi bharta.");
        textList.add("दिल से ब\u095cी कोई क़ब्र नहीं, रोज़ कोई ना कोई एहसास दफ़न होता है!!");
        textList.add("Gussa hoge jo mujhse\n" +
                "To bhi paas ayenge\n" +
                "Kyuki bina tumhare\n" +
                "Raha nahi jata humse.");
        textList.add("Gussa hoge jo mujhse\n" +
                "To bhi paas ayenge\n" +
                "Kyuki bina tumhare\n" +
                "Raha nahi jata humse.");
        textList.add("Kabhi unki bhi qadar\n" +
                "Kar ke dekho\n" +
                "Jo tumhe bina matlab\n" +
                "Bepanaah pyaar karte hai.");
        textList.add("Ek baat bataao…\n" +
                "Waqt badalta hai yaa\n" +
                "Log?");
        textList.add("दSoch kar yahi mandir masjid\n" +
                "bhi dang hai,\n" +
                "Hame khabar bhi nahi, aur\n" +
                "humari jung hai.");
        textList.add("दKuch ikattha bhi unhi ke\n" +
                "pas hota hai,\n" +
                "Jo baatna jante ho.");
        textList.add("Jitna gehra rishta utni\n" +
                "jyada umeed,\n" +
                "Jitni jyada umeed utni\n" +
                "gehri chot.");
        textList.add("Tanhayi mein muskura raha hu\n" +
                "Dekh ab tujhe bhula raha hu.");
        textList.add("Tum kabhi kabhi yun\n" +
                "kiya karo,\n" +
                "Chhodo meri shayari,\n" +
                "dil padh liya karo.");
        textList.add("Burai wahi karte hai jo\n" +
                "barabari nahi kar sakte.");
        textList.add("Fursat mile toh unka haal\n" +
                "bhi puch liya karo,\n" +
                "Jinke sine me dil ki jagah\n" +
                "tum dhadakte ho.");
        textList.add("Its okay if you won’t\n" +
                "fight fór me.\n" +
                "I will.");
        textList.add("Kitne jhuthe the hum\n" +
                "mohabbat me,\n" +
                "Tum bhi zinda ho, hum bhi\n" +
                "zinda hai.");
        textList.add("Chaand ki kimat wo\n" +
                "kya jaane\n" +
                "jo suraj doobte hi\n" +
                "so jate hai.");
        textList.add("Bas tera naam hi mukkamal hai,\n" +
                "Isse behtar bhi nazm kya hogi.");
        textList.add("Galti apki ho ya meri,\n" +
                "Rishta toh humara hai na.");
        textList.add("Safal rishton ke yahi usool hai,\n" +
                "Batein bhooliye jo fizool hai.");
        textList.add("Tufaan me kashtiya\n" +
                "aur\n" +
                "ghamand me hastiya doob\n" +
                "jati hai.");
        textList.add("Puch lete wo bas mijaaz mera,\n" +
                "Kitna asaan tha ilaaj mera.");
        textList.add("Khamoshiya bol deti hai jinki\n" +
                "baatein nahi hoti,\n" +
                "Ishq unka bhi kayam rehta hai\n" +
                "jinki mulakatein nahi hoti.");
        textList.add("7 billion people on this planet\n" +
                "and i have 2 friends.");
        textList.add("Sab kuch chahne se hasil ho\n" +
                "jaye ye mumkin nahi,\n" +
                "Janaab ye zindagi hai pita\n" +
                "ka ghar nahi.");
        textList.add("Khud hi pagal karti ho\n" +
                "fir kehti ho pagal ho.");
        textList.add("Kabr ki mitti hath me liye\n" +
                "soch raha hu ghalib,\n" +
                "Log mar jate hai toh guroor\n" +
                "kaha jata hai.");
        textList.add("Insaani jism me saikdo\n" +
                "haivan dekhe hai,\n" +
                "Maine dil me ranjish\n" +
                "rakh mehfil me aye\n" +
                "mehman dekhe hai.");
        textList.add("Nazar andaaz karte hai wo,\n" +
                "Matlab hum nazar mein toh hai");
        textList.add("Mujhe uski ye masoom ada\n" +
                "bohot bhaati hai,\n" +
                "Naraz mujhse hoti hai aur\n" +
                "gussa sab ko dikhati hai.");
        textList.add("वो मेरी आखिरी सरहद हो जैसे सोच जाती ही नहीं उससे आगे !!");
        textList.add("शोर करती है जब भी खामोशी भीड मे जा के बैठ जाता हुं !!");
        textList.add("रात युं सांस रुक गयी मेरी, तु मुझे भुल गया हो जैसे !!");
        // Last entry. Texts can be added or removed anywhere in this block with no other change,
        // because the index range below is taken from textList.size().
        textList.add("दूरियां भी क्या क्या करा देती हैं कोई याद बन गयाकोई ख्वाब !!");


        // Passes the current list size to Utility.getRandomNum and uses the result directly with
        // textList.get. The value therefore has to fall between 0 and size minus 1, for example 0
        // to 86 if the list held 87 entries, or buildLocalNotification throws
        // IndexOutOfBoundsException.
        pos = Utility.getRandomNum(textList.size());


        // FLAG_ACTIVITY_CLEAR_TOP: if MainActivity is already in the task, the activities above it
        // are closed rather than a second copy being stacked on top.
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Let's add some action for the notification.
        // We want this action to be performed when user clicks on the notification. For this,
        // we use PendingIntent. It takes 4 arguments.
        // 1. packagecontext - we'll pass the packagecontext of the application
        // 2. requestcode - NotificationHelper.ALARM_TYPE_RTC, also used as the notification id.
        // 3. intent - intent of action we want to perform.
        // 4. flag - FLAG_UPDATE_CURRENT flag indicates that if the described PendingIntent already exists,
        //           then keep it but replace its extra data with what is in this new Intent
        //           (In this case it is just opening the app).
        PendingIntent pi = PendingIntent.getActivity(context, NotificationHelper.ALARM_TYPE_RTC, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // When this function will be called, we will create a notification for the user which he/she
        // can see in the notification bar area of his/her mobile phone.
        Notification n = buildLocalNotification(context, pi).build();
        // Posting under a fixed id means a later alarm replaces a notification that is still
        // showing instead of stacking a second one beside it.
        NotificationHelper.getNotificationManager(context).notify(NotificationHelper.ALARM_TYPE_RTC, n);
    }

    /**
     * Assembles the builder but does not post it; the caller calls build() and then notify(). It
     * reads textList.get(pos), so on an instance where onReceive has not run, the list is empty
     * and get(0) throws IndexOutOfBoundsException.
     */
    public NotificationCompat.Builder buildLocalNotification(Context context, PendingIntent contentIntent) {
        // On Android 8.0 and later the notification appears only if a channel with exactly this id
        // string has already been registered with the system, and that channel's own sound and
        // importance settings then override setSound here. The large icon bitmap is decoded from
        // the launcher mipmap on every call.
        return new NotificationCompat.Builder(context, "CH_ID_DARD_SHAYARI")
                .setContentIntent(contentIntent) // adding intent
                .setSmallIcon(R.mipmap.ic_notification) // notification icon
                .setContentTitle(context.getString(R.string.app_name)) // title for notification
                .setContentText(textList.get(pos))// message for notification
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(textList.get(pos)))
                .setAutoCancel(true); // clear notification after click
    }
}
