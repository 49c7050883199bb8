/*
 * Fills the LanguageStrings fields with Danish text. The constructor first lets the base
 * constructor set each field to the empty string, then overwrites the fields one by one, so only
 * the assignments here decide what Danish users see. Localisation registers this class under "da"
 * and builds it by reflection. That happens when "da" is requested, or a code such as "da-DK"
 * whose first two letters reduce to it.
 */
package im.getsocial.sdk.core.strings;

/**
 * Danish strings. Each entry overrides the empty default set by super().
 */
public class da extends LanguageStrings {

    /**
     * Must stay public and take no parameters, because Localisation creates the instance with
     * Class.newInstance. A parameter or narrower access would make that call throw, and the Danish
     * selection would then be logged and ignored, leaving the previous language in place.
     */
    public da() {
        // Has to run first: it sets every field to "", so a field this constructor doesn't assign
        // keeps that empty value instead of null.
        super();
        LogInConnectWithFacebook = "Forbind med Facebook";
        LogInWithEmail = "Log ind med e-mail";
        SignUpTitle = "Tilmeld";
        SignInTitle = "Log ind";
        // The next line's "vilkår og betingelser" appears verbatim at the end of this sentence. If
        // one is reworded, the matching span in the other may need the same change.
        TermsAndConditionsText = "Ved at oprette en konto godkender du vores vilkår og betingelser.";
        TermsAndConditions = "vilkår og betingelser";
        OkButton = "OK";
        OrText = "ELLER";
        BackButton = "Tilbage";
        NextButton = "Næste";
        CancelButton = "Annuller";
        PostButton = "Post";
        SendButton = "Send";
        SaveButton = "Gem";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Forbindelse tabt";
        // The dialog title above and this message belong together, while NoInternetConnection
        // below is a separate single line for the offline overlay.
        ConnectionLostMessage = "Åh nej! Det ser ud til, at din internetforbindelse er tabt. Tilslut venligst igen.";

        /// Offline overlay
        NoInternetConnection = "Ingen internetforbindelse";
        LeaveButton = "Exit";
        Followers = "Følgere";
        Following = "Følger";
        CopyContentTitle = "Beskedindstillinger";
        PullDownToRefresh = "Træk ned for at genopfriske";
        PullUpToLoadMore = "Træk op for at indlæse flere";
        ReleaseToRefresh = "Slip for at genopfriske";
        ReleaseToLoadMore = "Slip for at indlæse flere";
        ErrorAlertMessageTitle = "Ups!";
        ErrorAlertMessage = "Noget gik galt. Prøv igen!";
        InviteFriends = "Inviter venner";
        NoFriendsPlaceholderTitle = "Find venner";
        NoFriendsPlaceholderMessage = "Få hele den sociale oplevelse og invitér dine venner";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Lige nu";
        // Each pattern takes a float or double, rounds it to no decimals and appends a one-letter
        // unit. For example, 90.4 with "%1.0fm" prints "90m". An int argument would make
        // String.format throw IllegalFormatConversionException.
        TimestampSeconds = "%1.0fs";
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0ft";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fu";
        // Same text as ChatViewTimestampYesterday further down, but it is a separate field, so
        // changing one leaves the other as it is.
        TimestampYesterday = "I går";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Tag screenshot";
        TakePhotoOption = "Tag foto";
        ChooseExistingPhotoOption = "Vælg eksisterende";
        ChoosePhoto = "Vælg billede";
        RetakePhotoButton = "Tag igen";
        UsePhotoButton = "Brug";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Social Bar";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Log Ind";
        LogInEmailPlaceholder = "E-mail eller brugernavn";
        LogIn = "Log ind";
        LogInForgotPassword = "Glemt adgangskode?";
        LogInSignUp = "Tilmeld med e-mail";
        LogInEmailEmptyErrorMessage = "Indtast din e-mail eller brugernavn for at fortælle os, hvem du er";
        LogInPasswordEmptyErrorMessage = "Vi kan ikke lukke dig ind uden en adgangskode!";
        LogInInvalidCredentialsErrorMessage = "Vi har ingen konti med de oplysninger";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Din adgangskode skal være mindst 6 tegn langt";
        SignUpUsernamePlaceholder = "Brugernavn";
        EmailTitle = "E-mail";
        PasswordTitle = "Adgangskode";
        SignUpPassword2Placeholder = "Genindtast adgangskode";
        SignUpUsernameEmptyErrorMessage = "Hvad skal dit brugernavn være?";
        SignUpEmailEmptyErrorMessage = "Indtast den e-mail, du vil bruge til at logge ind med";
        SignUpEmailInvalidErrorMessage = "Hm, det ser forkert ud. Tjek efter og prøv igen!";
        SignUpPasswordEmptyErrorMessage = "Du skal vælge en adgangskode for at bevare din konto fortrolig";
        SignUpReenterPasswordEmptyErrorMessage = "Indtast din adgangskode igen for at bekræfte";
        SignUpPasswordMismatchErrorMessage = "Adgangskoderne stemmer ikke overens. Prøv igen.";
        SignUpUsernameInUseErrorMessage = "Desværre, det brugernavn er taget!";
        SignUpEmailInUseErrorMessage = "Vi har allerede en konto for denne e-mailadresse...";
        SignUpGenericErrorMessage = "Ups, noget gik galt. Prøv igen!";
        SignUpUsernameInvalidErrorMessage = "Brugernavn skal være på mindst 4 tegn. Ingen særlige tegn eller mellemrum.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Glemt adgangskode?";
        ForgotPasswordDirections = "Intet problem, du skal blot indtaste den e-mail, du tilmeldte dig med, og vi sender dig et link til at oprette en ny!";
        RememberPasswordConfirmationTitle = "E-mail sendt";
        // The 7-day expiry is likewise only text, with nothing here tying it to a real expiry.
        RememberPasswordConfirmationDirections = "Tjek din e-mails indbakke (eller spamfilter) for en e-mail fra os med et link til at nulstille adgangskoden. Linket udløber om 7 dage.";
        RememberPasswordEmailEmptyErrorMessage = "Vi skal bruge din e-mailadresse til at sende et link til at nulstille adgangskoden";
        RememberPasswordEmailInvalidErrorMessage = "Der er noget galt med denne e-mailadresse";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, vi har ikke nogen konto for denne e-mailadresse";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Aktivitet";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Sig noget!";
        ActivityAllNoActivitiesPlaceholderTitle = "Ingen aktivitet";
        ActivityAllNoActivitiesPlaceholderMessage = "Der er ingen aktivitet her endnu. Hvad med at du starter noget?";
        // %d receives the count as an integer, so 5 gives "5 nye aktiviteter". The singular form
        // on the next line still contains %d and still needs the number, so 1 gives "1 ny
        // aktivitet".
        ActivityMoreActivityButton = "%d nye aktiviteter";
        ActivityOneMoreActivityButton = "%d ny aktivitet";
        ActivityInAppPurchaseAnonymousUser = "Nogen";
        ActivityInAppPurchaseCTA = "Få det nu";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "kommentarer";
        ViewCommentLink = "kommentar";
        CommentsTitle = "Kommentarer";
        CommentsPostPlaceholder = "Efterlad en kommentar";
        CommentsMoreCommentsButton = "Se ældre kommentarer";
        // The only placeholder in this group: 12 gives "12 likes". The two link words below carry
        // no number.
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Start chat";
        UploadProfilePictureFailure = "Kunne ikke overføre dit billede, prøv igen";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Scoringsstillinger";
        LeaderboardNoScore = "Ingen score endnu";
        LeaderboardRank = "Rang";
        LeaderboardWorldButton = "Verden";
        LeaderboardSuggestedPlayers = "Anbefalet";
        LeaderboardPlaceholderTitle = "Åh nej!";
        LeaderboardWorldNoScoresMessage = "Ingen spillere har indsendt en score for denne scoringsstilling. Vær den første!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Udmærkelser";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Indstillinger";
        // Each settings entry is a fixed label with no placeholder, so it is used as written.
        SettingsItemPrivacyPolicy = "Privacy Policy";
        SettingsItemLogOut = "Log ud";
        SettingsSharePurchases = "Del køb";
        HelpAndSupportTitle = "Hjælp og support";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Udmærkelse låst op!";
        TopNotificationHighscoreMessageLoggedIn = "Ny highscore gemt!";
        TopNotificationSaveGameMessageLoggedIn = "Fantastisk, du er inde! Nu vil alt blive gemt.";
        TopNotificationAchievementMessageLoggedOut = "Vil du gemme denne udmærkelse?";
        TopNotificationHighscoreMessageLoggedOut = "Vil du gemme denne score?";
        TopNotificationSaveGameMessageLoggedOut = "Åh åh, du er ikke logget ind, så intet vil blive gemt";
        TopNotificationButtonLoggedOut = "Se";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Notifikationer";
        // Each of these four notifications keeps the literal token [OTHER_USER_DISPLAY_NAME]
        // between double asterisks. Only the Danish text around the token is translated, and the
        // token itself must stay spelled exactly as shown.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommenterede på din aktivitet, sig noget igen...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** synes godt om din aktivitet, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** synes godt om din kommentar, godt gået.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** følger dig, du er så populær!";
        NotificationPlaceholderTitle = "Ingen notifikationer?";
        NotificationPlaceholderMessage = "Ingen har syntes godt om eller kommenteret på din aktivitet endnu.";
        NotificationPlaceholderButton = "Post aktivitet";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hej!";
        ChatListPlaceholderMessage = "Du har ingen chats. Kom nu, vær social!";
        ChatListInviteFriendsPlaceholderMessage = "Inviter venner for at starte en chat!";
        // Same text as ActivityPostPlaceholder, but a separate field, so the chat input and the
        // activity post box can be worded differently.
        ChatInputFieldPlaceholder = "Sig noget!";
        ChatListBlockUser = "Blokér";
        ChatViewTimestampYesterday = "I går";
        ChatViewMessageFailure = "Din besked kunne ikke leveres. Prøv igen senere.";
        ChatLogInFailure = "Chat er lige nu utilgængeligt";
        ChatListCreateGroup = "Opret ny gruppe";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Du skal følge nogle brugere for at oprette en gruppechat.";
        GroupChatRemoveUser = "Fjern";
        GroupChatAddParticipants = "Tilføj deltagere";
        GroupNameHint = "Indtast gruppenavn";
        CreateGroupTitle = "Opret Gruppe";
        EditGroupTitle = "Redigér Gruppe";
        GroupChatNoName = "Indtast venligst gruppenavn";
        // The 2 is only text. Nothing in this class enforces a minimum number of participants.
        GroupChatNoParticipants = "En gruppe skal have mindst 2 deltagere";
        ChatUploadImageFail = "Kunne ikke sende. Tryk for at prøve igen. ";
        ChatListImageText = "Billede";
        ChatMessageUpdateGame = "Din ven skal opdatere app’en for at chatte.";
        ChatMessageUpdateYou = "Opdatér appen for at starte med at chatte!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Start chat!";
        CopyLink = "Kopiér link";
        // [APP_NAME] and [APP_INVITE_URL] stay as literal tokens inside the Danish sentence, and
        // the subject line below reuses [APP_NAME]. A rewording must keep both tokens exactly as
        // written.
        InviteByMessageMessage = "Vær med på [APP_NAME], det er vildt fedt! [APP_INVITE_URL]";
        InviteByEmailSubject = "Vær med på [APP_NAME]";

    }
}
