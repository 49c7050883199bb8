/*
 * Fills a Swedish set of UI texts by subclassing LanguageStrings and, in its one constructor,
 * assigning inherited fields one after another once super() has run. Nothing is computed: each
 * field gets a literal, so the object's whole state is ready when construction returns. Some
 * entries are patterns rather than plain text. The timestamp entries use a %1.0f float conversion
 * and the activity and like counts use %d. The invite and notification entries carry bracketed
 * tokens such as [APP_NAME] and [OTHER_USER_DISPLAY_NAME], which must keep their exact spelling in
 * any translation.
 */
package im.getsocial.sdk.core.strings;

/**
 * Swedish strings. Each entry overrides the empty default set by super().
 */
public class sv extends LanguageStrings {

    /**
     * Every assignment here overwrites the value the base constructor left, so the call to super()
     * has to come first, as Java requires anyway. A field that this constructor never assigns
     * keeps whatever LanguageStrings set for it. A field added to the base class therefore shows
     * that base text in Swedish until a line for it is added here.
     */
    public sv() {
        super();
        // The assignments are independent of one another, so their order has no effect on the
        // finished object. The section banners below only group them by screen.
        LogInConnectWithFacebook = "Anslut med Facebook";
        LogInWithEmail = "Logga in med e-post";
        SignUpTitle = "Registrera dig";
        // SignInTitle, LogInTitle and LogIn all hold "Logga in" but are separate fields. Rewording
        // one leaves the other two unchanged.
        SignInTitle = "Logga in";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Genom att skapa ett konto godkänner du våra villkor och bestämmelser.";
        TermsAndConditions = "Villkor och bestämmelser";
        OkButton = "OK";
        OrText = "ELLER";
        BackButton = "Tillbaka";
        NextButton = "Nästa";
        CancelButton = "Avbryt";
        PostButton = "Publicera";
        SendButton = "Skicka";
        SaveButton = "Spara";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Anslutningen bröts";
        // This is plain text with no placeholder, so it can be reworded freely as long as it stays
        // a single literal.
        ConnectionLostMessage = "Åh nej! Det verkar som att din internetanslutning har brutits. Anslut igen.";

        /// Offline overlay
        NoInternetConnection = "Ingen internetanslutning";
        LeaveButton = "Avsluta";
        Followers = "Följare";
        Following = "Följer";
        CopyContentTitle = "Meddelandealternativ";
        PullDownToRefresh = "Dra nedåt för att uppdatera";
        PullUpToLoadMore = "Dra uppåt för att läsa in fler";
        ReleaseToRefresh = "Släpp för att uppdatera";
        ReleaseToLoadMore = "Släpp för att läsa in fler";
        ErrorAlertMessageTitle = "Hoppsan!";
        // ErrorAlertMessage and SignUpGenericErrorMessage read almost alike but are separate
        // fields. A change to one wording does not carry over to the other.
        ErrorAlertMessage = "Något gick fel. Försök igen!";
        InviteFriends = "Bjud in vänner";
        NoFriendsPlaceholderTitle = "Hitta vänner";
        NoFriendsPlaceholderMessage = "Få hela den sociala upplevelsen och bjud in dina vänner";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Just nu";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0fs";
        // Java's Formatter pads to width 1 and rounds half up with precision 0. So 3.0 gives "3m",
        // 2.5 gives "3m" and 59.6 gives "60m". The unit letter follows the number with no space
        // between them.
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0ft";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fv";
        // This duplicates ChatViewTimestampYesterday further down. Both fields must be edited to
        // keep the feed and chat views consistent.
        TimestampYesterday = "Igår";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Ta skärmdump";
        TakePhotoOption = "Ta foto";
        ChooseExistingPhotoOption = "Välj befintlig";
        ChoosePhoto = "Välj bild";
        RetakePhotoButton = "Ta om";
        UsePhotoButton = "Använd";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Social Bar";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Logga in";
        LogInEmailPlaceholder = "E-post eller användarnamn";
        LogIn = "Logga in";
        LogInForgotPassword = "Glömt lösenordet?";
        LogInSignUp = "Registrera dig med e-post";
        LogInEmailEmptyErrorMessage = "Ange din e-post eller ditt användarnamn så att vi vet vem du är";
        LogInPasswordEmptyErrorMessage = "Vi kan inte släppa in dig utan ett lösenord!";
        LogInInvalidCredentialsErrorMessage = "Vi har inga konton med de uppgifterna";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Ditt lösenord måste vara minst 6 tecken långt";
        SignUpUsernamePlaceholder = "Användarnamn";
        EmailTitle = "E-post";
        PasswordTitle = "Lösenord";
        SignUpPassword2Placeholder = "Upprepa lösenordet";
        SignUpUsernameEmptyErrorMessage = "Vad ska ditt användarnamn vara?";
        SignUpEmailEmptyErrorMessage = "Ange den e-postadress du vill logga in med";
        SignUpEmailInvalidErrorMessage = "Hm, det ser inte rätt ut. Kontrollera och försök igen!";
        SignUpPasswordEmptyErrorMessage = "Välj ett lösenord för att hålla ditt konto privat";
        SignUpReenterPasswordEmptyErrorMessage = "Ange ditt lösenord igen för att bekräfta";
        SignUpPasswordMismatchErrorMessage = "Lösenorden matchar inte. Försök igen.";
        SignUpUsernameInUseErrorMessage = "Tyvärr, det användarnamnet är upptaget!";
        SignUpEmailInUseErrorMessage = "Det finns redan ett konto för den här e-postadressen...";
        SignUpGenericErrorMessage = "Hoppsan, något gick fel. Försök igen!";
        // Like the password message, the minimum of 4 characters is written into the sentence
        // itself and is not filled in from any value.
        SignUpUsernameInvalidErrorMessage = "Användarnamnet måste vara minst 4 tecken långt, utan specialtecken eller mellanslag.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Glömt lösenordet?";
        ForgotPasswordDirections = "Inga problem! Ange bara den e-postadress du registrerade dig med, så skickar vi en länk där du kan skapa ett nytt.";
        RememberPasswordConfirmationTitle = "E-post skickat";
        // The seven-day expiry is literal wording inside the message, not a substituted number.
        RememberPasswordConfirmationDirections = "Titta i din inkorg (eller skräppostmapp) efter ett mejl från oss med en länk för att återställa lösenordet. Länken slutar gälla om 7 dagar.";
        RememberPasswordEmailEmptyErrorMessage = "Vi behöver din e-postadress för att kunna skicka en länk för att återställa lösenordet";
        RememberPasswordEmailInvalidErrorMessage = "Något är fel med den här e-postadressen";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, vi har inget konto för den här e-postadressen";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Aktivitet";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Säg något!";
        ActivityAllNoActivitiesPlaceholderTitle = "Ingen aktivitet";
        ActivityAllNoActivitiesPlaceholderMessage = "Det finns ingen aktivitet här än. Varför inte sätta igång något?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d nya aktiviteter";
        // With String.format, a count of 5 in the plural entry gives "5 nya aktiviteter". A count
        // of 1 in this entry gives "1 ny aktivitet". Each entry holds exactly one %d.
        ActivityOneMoreActivityButton = "%d ny aktivitet";
        ActivityInAppPurchaseAnonymousUser = "Någon";
        ActivityInAppPurchaseCTA = "Skaffa nu";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "kommentarer";
        // The comment link texts carry no %d, so any count shown beside them has to come from
        // separate text. The plural and singular forms differ here and must both be kept.
        ViewCommentLink = "kommentar";
        CommentsTitle = "Kommentarer";
        CommentsPostPlaceholder = "Skriv en kommentar";
        CommentsMoreCommentsButton = "Visa äldre kommentarer";
        // The count goes through the %d, so 12 gives "12 gillningar". The two link texts that
        // follow have no placeholder at all. A literal percent sign added to this pattern would
        // have to be written as %% for String.format.
        LikesTitle = "%d gillningar";
        ViewLikesLink = "gillningar";
        ViewLikeLink = "gillning";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Starta chatt";
        UploadProfilePictureFailure = "Det gick inte att ladda upp din bild, försök igen";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Topplistor";
        LeaderboardNoScore = "Inga poäng än";
        LeaderboardRank = "Placering";
        LeaderboardWorldButton = "Världen";
        LeaderboardSuggestedPlayers = "Förslag";
        LeaderboardPlaceholderTitle = "Åh nej!";
        LeaderboardWorldNoScoresMessage = "Ingen spelare har skickat in något resultat till den här topplistan än. Bli först!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Prestationer";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Inställningar";
        SettingsItemPrivacyPolicy = "Integritetspolicy";
        SettingsItemLogOut = "Logga ut";
        SettingsSharePurchases = "Dela köp";
        HelpAndSupportTitle = "Hjälp och support";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Prestation upplåst!";
        TopNotificationHighscoreMessageLoggedIn = "Nytt rekord sparat!";
        TopNotificationSaveGameMessageLoggedIn = "Grymt, du är inne! Nu kommer allt att sparas.";
        TopNotificationAchievementMessageLoggedOut = "Vill du spara den här prestationen?";
        TopNotificationHighscoreMessageLoggedOut = "Vill du spara det här resultatet?";
        TopNotificationSaveGameMessageLoggedOut = "Oj då, du är inte inloggad, så inget kommer att sparas";
        TopNotificationButtonLoggedOut = "Visa";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Aviseringar";
        // All four notification entries share the same token wrapped in a pair of double
        // asterisks. When rewording, keep the token spelling and both asterisk pairs intact.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommenterade din aktivitet, svara något...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** gillar din aktivitet, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** gillar din kommentar, snyggt jobbat.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** följer dig, du är så populär!";
        NotificationPlaceholderTitle = "Inga aviseringar?";
        NotificationPlaceholderMessage = "Ingen har gillat eller kommenterat din aktivitet än.";
        NotificationPlaceholderButton = "Publicera aktivitet";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chatt";
        ChatListPlaceholderTitle = "Hej!";
        ChatListPlaceholderMessage = "Du har inga chattar. Kom igen, var social!";
        ChatListInviteFriendsPlaceholderMessage = "Bjud in vänner för att starta en chatt!";
        ChatInputFieldPlaceholder = "Säg något!";
        ChatListBlockUser = "Blockera";
        // This holds the same text as TimestampYesterday but is its own field, so chat and feed
        // can be worded differently if needed.
        ChatViewTimestampYesterday = "Igår";
        ChatViewMessageFailure = "Ditt meddelande kunde inte levereras. Försök igen senare.";
        ChatLogInFailure = "Chatten är inte tillgänglig just nu";
        ChatListCreateGroup = "Skapa ny grupp";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Du måste följa några användare för att skapa en gruppchatt.";
        GroupChatRemoveUser = "Ta bort";
        GroupChatAddParticipants = "Lägg till deltagare";
        GroupNameHint = "Ange gruppnamn";
        CreateGroupTitle = "Skapa grupp";
        EditGroupTitle = "Redigera grupp";
        GroupChatNoName = "Ange ett namn på gruppen";
        // The minimum of 2 participants is part of the sentence, not a placeholder, so it will not
        // follow any change to the group size rule.
        GroupChatNoParticipants = "En grupp måste ha minst 2 deltagare";
        ChatUploadImageFail = "Det gick inte att skicka. Tryck för att försöka igen.";
        ChatListImageText = "Bild";
        ChatMessageUpdateGame = "Din vän måste uppdatera appen för att chatta.";
        ChatMessageUpdateYou = "Uppdatera appen för att börja chatta!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Starta en chatt!";
        CopyLink = "Kopiera länk";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Häng med mig på [APP_NAME], det är grymt kul! [APP_INVITE_URL]";
        // The subject uses only the [APP_NAME] token and no invite URL. Keep the bracketed name
        // spelled exactly as in the message above.
        InviteByEmailSubject = "Häng med mig på [APP_NAME]";

    }
}
