/*
 * Fills a Turkish set of UI texts by subclassing LanguageStrings and assigning inherited fields in
 * its one constructor, after super() has run. Every field receives a literal, so construction
 * alone produces the finished object. Several singular and plural pairs hold identical text,
 * because Turkish keeps the noun singular after a number. Formatted entries follow the same
 * conventions as the other languages. The timestamps use %1.0f with a space before the unit, the
 * counts use %d, and bracketed tokens such as [APP_NAME] and [OTHER_USER_DISPLAY_NAME] must keep
 * their exact spelling.
 */
package im.getsocial.sdk.core.strings;

/**
 * Turkish strings. Each entry overrides the empty default set by super().
 */
public class tr extends LanguageStrings {

    /**
     * super() runs first, and each line below then replaces the value it left. Any field this
     * constructor does not assign keeps the LanguageStrings value. Assignment order does not
     * matter, since no entry reads another.
     */
    public tr() {
        super();
        LogInConnectWithFacebook = "Facebook ile bağlan";
        LogInWithEmail = "E-posta ile giriş yap";
        SignUpTitle = "Kaydol";
        SignInTitle = "Giriş yap";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Hesap oluşturarak Şartlar ve Koşullarımızı kabul etmiş olursunuz.";
        TermsAndConditions = "Şartlar ve Koşullar";
        // This is the Turkish word for OK rather than the English "OK" used by the Swedish set. It
        // is plain text with no placeholder.
        OkButton = "Tamam";
        OrText = "VEYA";
        BackButton = "Geri";
        NextButton = "İleri";
        CancelButton = "İptal";
        PostButton = "Paylaş";
        SendButton = "Gönder";
        SaveButton = "Kaydet";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Bağlantı kesildi";
        // This is a plain sentence with no format conversions or tokens, so its wording can change
        // freely.
        ConnectionLostMessage = "Eyvah! İnternet bağlantınız kesilmiş gibi görünüyor. Lütfen yeniden bağlanın.";

        /// Offline overlay
        NoInternetConnection = "İnternet bağlantısı yok";
        LeaveButton = "Çık";
        Followers = "Takipçiler";
        Following = "Takip edilenler";
        CopyContentTitle = "Mesaj seçenekleri";
        PullDownToRefresh = "Yenilemek için aşağı çekin";
        PullUpToLoadMore = "Daha fazlası için yukarı çekin";
        ReleaseToRefresh = "Yenilemek için bırakın";
        ReleaseToLoadMore = "Daha fazlası için bırakın";
        ErrorAlertMessageTitle = "Hay aksi!";
        // ErrorAlertMessage and SignUpGenericErrorMessage are similar sentences kept in separate
        // fields. Editing one leaves the other as is.
        ErrorAlertMessage = "Bir şeyler ters gitti. Lütfen tekrar deneyin!";
        InviteFriends = "Arkadaş davet et";
        NoFriendsPlaceholderTitle = "Arkadaş bul";
        NoFriendsPlaceholderMessage = "Sosyal deneyimin tadını tam çıkarın ve arkadaşlarınızı davet edin";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Az önce";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f sn";
        // Java's Formatter pads to width 1 and rounds half up at precision 0. So 3.0 gives "3 dk"
        // and 2.5 also gives "3 dk". Unlike the Swedish patterns, a space separates the number
        // from the unit abbreviation.
        TimestampMinutes = "%1.0f dk";
        TimestampHours = "%1.0f sa";
        TimestampDays = "%1.0f g";
        TimestampWeeks = "%1.0f hf";
        // TimestampYesterday and ChatViewTimestampYesterday both hold "Dün" but are independent
        // fields, so a wording change has to be made in both.
        TimestampYesterday = "Dün";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Ekran görüntüsü al";
        TakePhotoOption = "Fotoğraf çek";
        ChooseExistingPhotoOption = "Mevcut olanı seç";
        ChoosePhoto = "Fotoğraf seç";
        RetakePhotoButton = "Yeniden çek";
        UsePhotoButton = "Kullan";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Sosyal Çubuk";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Giriş Yap";
        LogInEmailPlaceholder = "E-posta veya kullanıcı adı";
        LogIn = "Giriş yap";
        LogInForgotPassword = "Şifrenizi mi unuttunuz?";
        LogInSignUp = "E-posta ile kaydol";
        LogInEmailEmptyErrorMessage = "Kim olduğunuzu bilmemiz için e-posta adresinizi veya kullanıcı adınızı girin";
        LogInPasswordEmptyErrorMessage = "Şifre olmadan sizi içeri alamayız!";
        LogInInvalidCredentialsErrorMessage = "Bu bilgilere sahip bir hesap bulamadık";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Şifreniz en az 6 karakter uzunluğunda olmalıdır";
        SignUpUsernamePlaceholder = "Kullanıcı adı";
        EmailTitle = "E-posta";
        PasswordTitle = "Şifre";
        SignUpPassword2Placeholder = "Şifreyi tekrar girin";
        SignUpUsernameEmptyErrorMessage = "Kullanıcı adınız ne olsun?";
        SignUpEmailEmptyErrorMessage = "Giriş yapmak için kullanmak istediğiniz e-posta adresini girin";
        SignUpEmailInvalidErrorMessage = "Hmm, bu doğru görünmüyor. Kontrol edip tekrar deneyin!";
        SignUpPasswordEmptyErrorMessage = "Hesabınızı gizli tutmak için bir şifre seçin";
        SignUpReenterPasswordEmptyErrorMessage = "Onaylamak için şifrenizi tekrar girin";
        SignUpPasswordMismatchErrorMessage = "Şifreler eşleşmiyor. Lütfen tekrar deneyin.";
        SignUpUsernameInUseErrorMessage = "Üzgünüz, bu kullanıcı adı alınmış!";
        SignUpEmailInUseErrorMessage = "Bu e-posta adresiyle zaten bir hesap var...";
        SignUpGenericErrorMessage = "Hay aksi, bir şeyler ters gitti. Lütfen tekrar deneyin!";
        // The 4-character minimum is also written into the sentence, not filled in from a value.
        SignUpUsernameInvalidErrorMessage = "Kullanıcı adı en az 4 karakter olmalı; özel karakter veya boşluk içermemelidir.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Şifrenizi mi unuttunuz?";
        ForgotPasswordDirections = "Sorun değil! Kaydolurken kullandığınız e-posta adresini girin, size yeni bir şifre oluşturmanız için bir bağlantı gönderelim.";
        RememberPasswordConfirmationTitle = "E-posta gönderildi";
        // The expiry of 7 days is fixed wording inside the message rather than a substituted
        // number.
        RememberPasswordConfirmationDirections = "Gelen kutunuzda (veya spam klasörünüzde) şifrenizi sıfırlamanız için bağlantı içeren e-postamızı arayın. Bağlantının süresi 7 gün içinde dolar.";
        RememberPasswordEmailEmptyErrorMessage = "Şifre sıfırlama bağlantısı gönderebilmemiz için e-posta adresinize ihtiyacımız var";
        RememberPasswordEmailInvalidErrorMessage = "Bu e-posta adresinde bir sorun var";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, bu e-posta adresine ait bir hesabımız yok";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Etkinlik";
        ActivityNewStatusButton = "Durum";
        ActivityNewPhotoButton = "Fotoğraf";
        ActivityPostPlaceholder = "Bir şeyler yazın!";
        ActivityAllNoActivitiesPlaceholderTitle = "Etkinlik yok";
        ActivityAllNoActivitiesPlaceholderMessage = "Burada henüz hiç etkinlik yok. Neden bir şeyler başlatmıyorsunuz?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d yeni etkinlik";
        // This entry is identical to the plural one above. A count of 1 gives "1 yeni etkinlik"
        // and 5 gives "5 yeni etkinlik", so which field gets picked makes no visible difference.
        // Both still need exactly one %d.
        ActivityOneMoreActivityButton = "%d yeni etkinlik";
        ActivityInAppPurchaseAnonymousUser = "Birisi";
        ActivityInAppPurchaseCTA = "Hemen al";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "yorum";
        // Both comment link fields hold "yorum". Neither has a placeholder, so the number shown
        // beside them comes from elsewhere.
        ViewCommentLink = "yorum";
        CommentsTitle = "Yorumlar";
        CommentsPostPlaceholder = "Yorum yaz";
        CommentsMoreCommentsButton = "Önceki yorumları gör";
        // The count fills the %d, so 12 gives "12 beğeni". A literal percent sign here would have
        // to be doubled to %% for String.format.
        LikesTitle = "%d beğeni";
        ViewLikesLink = "beğeni";
        // This singular link text matches the plural one above. Keep both fields assigned even
        // though their values are equal.
        ViewLikeLink = "beğeni";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Sohbet başlat";
        UploadProfilePictureFailure = "Resminiz yüklenemedi, lütfen tekrar deneyin";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Skor tabloları";
        LeaderboardNoScore = "Henüz skor yok";
        LeaderboardRank = "Sıra";
        LeaderboardWorldButton = "Dünya";
        LeaderboardSuggestedPlayers = "Önerilen";
        LeaderboardPlaceholderTitle = "Eyvah!";
        LeaderboardWorldNoScoresMessage = "Bu skor tablosuna henüz hiçbir oyuncu skor göndermedi. İlk siz olun!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Başarımlar";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Ayarlar";
        SettingsItemPrivacyPolicy = "Gizlilik Politikası";
        SettingsItemLogOut = "Çıkış yap";
        SettingsSharePurchases = "Satın alımları paylaş";
        HelpAndSupportTitle = "Yardım ve Destek";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Başarım kazanıldı!";
        TopNotificationHighscoreMessageLoggedIn = "Yeni rekor kaydedildi!";
        TopNotificationSaveGameMessageLoggedIn = "Harika, giriş yaptınız! Artık her şey kaydedilecek.";
        TopNotificationAchievementMessageLoggedOut = "Bu başarımı kaydetmek ister misiniz?";
        TopNotificationHighscoreMessageLoggedOut = "Bu skoru kaydetmek ister misiniz?";
        TopNotificationSaveGameMessageLoggedOut = "Eyvah, giriş yapmadınız, bu yüzden hiçbir şey kaydedilmeyecek";
        TopNotificationButtonLoggedOut = "Göster";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Bildirimler";
        // Each notification entry wraps the same [OTHER_USER_DISPLAY_NAME] token in a pair of
        // double asterisks. The token and the asterisks must stay intact, while the Turkish word
        // order around them can move.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** etkinliğinize yorum yaptı, bir şeyler yazın...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** etkinliğinizi beğendi, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** yorumunuzu beğendi, aferin.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** sizi takip ediyor, ne kadar da popülersiniz!";
        NotificationPlaceholderTitle = "Bildirim yok mu?";
        NotificationPlaceholderMessage = "Henüz kimse etkinliğinizi beğenmedi veya yorum yapmadı.";
        NotificationPlaceholderButton = "Etkinlik paylaş";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Sohbet";
        ChatListPlaceholderTitle = "Merhaba!";
        ChatListPlaceholderMessage = "Hiç sohbetiniz yok. Hadi, sosyalleşin!";
        ChatListInviteFriendsPlaceholderMessage = "Sohbet başlatmak için arkadaşlarınızı davet edin!";
        ChatInputFieldPlaceholder = "Bir şeyler yazın!";
        ChatListBlockUser = "Engelle";
        // This duplicates TimestampYesterday. It is a separate field, so changing one does not
        // update the other.
        ChatViewTimestampYesterday = "Dün";
        ChatViewMessageFailure = "Mesajınız iletilemedi. Lütfen daha sonra tekrar deneyin.";
        ChatLogInFailure = "Sohbet şu anda kullanılamıyor";
        ChatListCreateGroup = "Yeni grup oluştur";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Grup sohbeti oluşturmak için birkaç kullanıcıyı takip etmeniz gerekiyor.";
        GroupChatRemoveUser = "Çıkar";
        GroupChatAddParticipants = "Katılımcı ekle";
        GroupNameHint = "Grup adını girin";
        CreateGroupTitle = "Grup Oluştur";
        EditGroupTitle = "Grubu Düzenle";
        GroupChatNoName = "Lütfen bir grup adı girin";
        // The minimum of 2 participants is literal text and does not follow any change to the
        // group size rule.
        GroupChatNoParticipants = "Bir grupta en az 2 katılımcı olmalıdır";
        ChatUploadImageFail = "Gönderilemedi. Tekrar denemek için dokunun.";
        ChatListImageText = "Resim";
        ChatMessageUpdateGame = "Arkadaşınızın sohbet edebilmesi için uygulamayı güncellemesi gerekiyor.";
        ChatMessageUpdateYou = "Sohbete başlamak için uygulamayı güncelleyin!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Sohbet başlat!";
        // This is a plain label with no tokens or format conversions.
        CopyLink = "Bağlantıyı kopyala";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "[APP_NAME] uygulamasında bana katıl, çok eğlenceli! [APP_INVITE_URL]";
        // The subject carries only the [APP_NAME] token, spelled as in the invite message above,
        // and no invite URL.
        InviteByEmailSubject = "[APP_NAME] uygulamasında bana katıl";

    }
}
