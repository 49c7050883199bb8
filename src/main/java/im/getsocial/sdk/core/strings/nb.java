/*
 * Fills in the Norwegian Bokmål text for the SDK's UI by assigning a string literal to each
 * inherited LanguageStrings field inside the class's one constructor. The base constructor runs
 * first, then these assignments overwrite its values in source order, leaving a complete instance
 * when new nb() returns. Unlike the ja and ko classes, several keys here differ between singular
 * and plural, and the relative timestamps use one-letter abbreviations. Format markers (%d, %1.0f)
 * and bracketed tokens such as [APP_NAME] must be kept exactly as written.
 */
package im.getsocial.sdk.core.strings;

/**
 * Norwegian (Bokmål) strings. Each entry overrides the empty default set by super().
 */
public class nb extends LanguageStrings {

    /**
     * Every key assigned here is an inherited field, since the class declares none of its own.
     * Anything left unassigned keeps the base constructor's value, and each new nb() repeats all
     * the assignments.
     */
    public nb() {
        // Java runs this before the statements below, so the Norwegian values replace the base
        // ones and are never replaced by them.
        super();
        LogInConnectWithFacebook = "Koble til med Facebook";
        LogInWithEmail = "Logg inn med e-post";
        SignUpTitle = "Registrer deg";
        SignInTitle = "Logg inn";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Ved å opprette en konto godtar du våre vilkår og betingelser.";
        // TermsAndConditionsText is 61 characters long. This entry is a bare 21-character label,
        // where the ja and ko classes use a full sentence, and it also clears the 19-character
        // minimum.
        TermsAndConditions = "Vilkår og betingelser";
        OkButton = "OK";
        // The capitals are part of the string itself, unlike the mixed case used for the button
        // labels around it.
        OrText = "ELLER";
        BackButton = "Tilbake";
        NextButton = "Neste";
        CancelButton = "Avbryt";
        PostButton = "Publiser";
        SendButton = "Send";
        SaveButton = "Lagre";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Forbindelsen ble brutt";
        ConnectionLostMessage = "Å nei! Det ser ut som internettforbindelsen din er brutt. Koble til igjen.";

        /// Offline overlay
        NoInternetConnection = "Ingen internettforbindelse";
        LeaveButton = "Avslutt";
        Followers = "Følgere";
        Following = "Følger";
        CopyContentTitle = "Meldingsvalg";
        PullDownToRefresh = "Dra ned for å oppdatere";
        PullUpToLoadMore = "Dra opp for å laste inn flere";
        ReleaseToRefresh = "Slipp for å oppdatere";
        ReleaseToLoadMore = "Slipp for å laste inn flere";
        ErrorAlertMessageTitle = "Oi!";
        // Differs from SignUpGenericErrorMessage further down, which adds a leading "Oi,". The two
        // are separate fields.
        ErrorAlertMessage = "Noe gikk galt. Prøv igjen!";
        InviteFriends = "Inviter venner";
        NoFriendsPlaceholderTitle = "Finn venner";
        NoFriendsPlaceholderMessage = "Få hele den sosiale opplevelsen og inviter vennene dine";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Akkurat nå";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0fs";
        // Each unit is one letter with no space: s for seconds, m for minutes, t for timer
        // (hours), d for dager (days), u for uker (weeks). With half-up rounding, 2.5 minutes
        // gives "3m" and 14.0 hours gives "14t". An Integer argument would throw
        // IllegalFormatConversionException.
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0ft";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fu";
        TimestampYesterday = "I går";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Ta skjermbilde";
        TakePhotoOption = "Ta bilde";
        ChooseExistingPhotoOption = "Velg eksisterende";
        ChoosePhoto = "Velg bilde";
        RetakePhotoButton = "Ta på nytt";
        UsePhotoButton = "Bruk";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Social Bar";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Logg inn";
        LogInEmailPlaceholder = "E-post eller brukernavn";
        // Holds the same text as LogInTitle and SignInTitle, yet the three are independent fields.
        LogIn = "Logg inn";
        LogInForgotPassword = "Glemt passordet?";
        LogInSignUp = "Registrer deg med e-post";
        LogInEmailEmptyErrorMessage = "Skriv inn e-postadressen eller brukernavnet ditt, så vi vet hvem du er";
        LogInPasswordEmptyErrorMessage = "Vi kan ikke slippe deg inn uten et passord!";
        LogInInvalidCredentialsErrorMessage = "Vi har ingen kontoer med de opplysningene";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Passordet ditt må være på minst 6 tegn";
        SignUpUsernamePlaceholder = "Brukernavn";
        EmailTitle = "E-post";
        PasswordTitle = "Passord";
        SignUpPassword2Placeholder = "Gjenta passordet";
        SignUpUsernameEmptyErrorMessage = "Hva skal brukernavnet ditt være?";
        SignUpEmailEmptyErrorMessage = "Skriv inn e-postadressen du vil logge inn med";
        SignUpEmailInvalidErrorMessage = "Hm, det ser ikke riktig ut. Sjekk og prøv igjen!";
        SignUpPasswordEmptyErrorMessage = "Velg et passord for å holde kontoen din privat";
        SignUpReenterPasswordEmptyErrorMessage = "Skriv inn passordet ditt på nytt for å bekrefte";
        SignUpPasswordMismatchErrorMessage = "Passordene stemmer ikke overens. Prøv igjen.";
        SignUpUsernameInUseErrorMessage = "Beklager, det brukernavnet er tatt!";
        SignUpEmailInUseErrorMessage = "Vi har allerede en konto for denne e-postadressen...";
        SignUpGenericErrorMessage = "Oi, noe gikk galt. Prøv igjen!";
        // The 4 and the ban on special characters and spaces are also only described in this text.
        // Nothing in this class checks a username.
        SignUpUsernameInvalidErrorMessage = "Brukernavnet må være på minst 4 tegn, uten spesialtegn eller mellomrom.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Glemt passordet?";
        ForgotPasswordDirections = "Ikke noe problem! Skriv inn e-postadressen du registrerte deg med, så sender vi deg en lenke for å lage et nytt.";
        RememberPasswordConfirmationTitle = "E-post sendt";
        // The seven-day expiry is fixed wording, not a value passed in.
        RememberPasswordConfirmationDirections = "Sjekk innboksen din (eller søppelpostmappen) etter en e-post fra oss med en lenke for å tilbakestille passordet. Lenken utløper om 7 dager.";
        RememberPasswordEmailEmptyErrorMessage = "Vi trenger e-postadressen din for å sende deg en lenke for å tilbakestille passordet";
        RememberPasswordEmailInvalidErrorMessage = "Det er noe galt med denne e-postadressen";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, vi har ingen konto for denne e-postadressen";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Aktivitet";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Bilde";
        ActivityPostPlaceholder = "Si noe!";
        ActivityAllNoActivitiesPlaceholderTitle = "Ingen aktivitet";
        ActivityAllNoActivitiesPlaceholderMessage = "Det er ingen aktivitet her ennå. Hva med å sette i gang noe?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d nye aktiviteter";
        // Unlike in the ja and ko classes, the two forms differ here, so a count of 1 reads "1 ny
        // aktivitet" while 5 reads "5 nye aktiviteter". Each form keeps its own %d.
        ActivityOneMoreActivityButton = "%d ny aktivitet";
        ActivityInAppPurchaseAnonymousUser = "Noen";
        ActivityInAppPurchaseCTA = "Skaff deg den nå";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "kommentarer";
        // The comment links differ by number ("kommentar" and "kommentarer") and start in
        // lowercase, unlike CommentsTitle. The like links below share "liker" for both counts.
        ViewCommentLink = "kommentar";
        CommentsTitle = "Kommentarer";
        CommentsPostPlaceholder = "Legg igjen en kommentar";
        CommentsMoreCommentsButton = "Se eldre kommentarer";
        // Integer pattern: a count of 4 gives "4 liker".
        LikesTitle = "%d liker";
        ViewLikesLink = "liker";
        ViewLikeLink = "liker";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Start chat";
        UploadProfilePictureFailure = "Kunne ikke laste opp bildet ditt, prøv igjen";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Toppresultater";
        LeaderboardNoScore = "Ingen poengsum ennå";
        LeaderboardRank = "Plassering";
        LeaderboardWorldButton = "Verden";
        LeaderboardSuggestedPlayers = "Anbefalt";
        LeaderboardPlaceholderTitle = "Å nei!";
        LeaderboardWorldNoScoresMessage = "Ingen spillere har sendt inn en poengsum til denne resultatlisten ennå. Bli den første!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Prestasjoner";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Innstillinger";
        SettingsItemPrivacyPolicy = "Personvernerklæring";
        SettingsItemLogOut = "Logg ut";
        SettingsSharePurchases = "Del kjøp";
        HelpAndSupportTitle = "Hjelp og støtte";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Prestasjon låst opp!";
        TopNotificationHighscoreMessageLoggedIn = "Ny rekord lagret!";
        TopNotificationSaveGameMessageLoggedIn = "Supert, du er inne! Nå blir alt lagret.";
        TopNotificationAchievementMessageLoggedOut = "Vil du lagre denne prestasjonen?";
        TopNotificationHighscoreMessageLoggedOut = "Vil du lagre denne poengsummen?";
        TopNotificationSaveGameMessageLoggedOut = "Oi da, du er ikke logget inn, så ingenting blir lagret";
        TopNotificationButtonLoggedOut = "Se";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Varsler";
        // The double-asterisked [OTHER_USER_DISPLAY_NAME] token opens each of these four
        // notifications in the same form as in the ja and ko classes, followed directly by the
        // verb with no honorific. The token must stay verbatim.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** kommenterte aktiviteten din, svar noe tilbake...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** liker aktiviteten din, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** liker kommentaren din, godt jobbet.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** følger deg, du er så populær!";
        NotificationPlaceholderTitle = "Ingen varsler?";
        NotificationPlaceholderMessage = "Ingen har likt eller kommentert aktiviteten din ennå.";
        NotificationPlaceholderButton = "Publiser aktivitet";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hei!";
        ChatListPlaceholderMessage = "Du har ingen chatter. Kom igjen, vær sosial!";
        ChatListInviteFriendsPlaceholderMessage = "Inviter venner for å starte en chat!";
        // Same "Si noe!" as ActivityPostPlaceholder, but a separate field that can be reworded on
        // its own.
        ChatInputFieldPlaceholder = "Si noe!";
        ChatListBlockUser = "Blokker";
        // Same text as TimestampYesterday, kept as an independent key.
        ChatViewTimestampYesterday = "I går";
        ChatViewMessageFailure = "Meldingen din kunne ikke leveres. Prøv igjen senere.";
        ChatLogInFailure = "Chat er ikke tilgjengelig akkurat nå";
        ChatListCreateGroup = "Opprett ny gruppe";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Du må følge noen brukere for å opprette en gruppechat.";
        GroupChatRemoveUser = "Fjern";
        GroupChatAddParticipants = "Legg til deltakere";
        GroupNameHint = "Skriv inn gruppenavn";
        CreateGroupTitle = "Opprett gruppe";
        EditGroupTitle = "Rediger gruppe";
        GroupChatNoName = "Skriv inn et navn på gruppen";
        // The 2 is literal text. It states the participant minimum but does not set it.
        GroupChatNoParticipants = "En gruppe må ha minst 2 deltakere";
        ChatUploadImageFail = "Kunne ikke sende. Trykk for å prøve igjen.";
        ChatListImageText = "Bilde";
        ChatMessageUpdateGame = "Vennen din må oppdatere appen for å chatte.";
        ChatMessageUpdateYou = "Oppdater appen for å begynne å chatte!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Start en chat!";
        CopyLink = "Kopier lenke";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Bli med meg på [APP_NAME], det er kjempegøy! [APP_INVITE_URL]";
        // The subject holds only [APP_NAME]; [APP_INVITE_URL] appears only in
        // InviteByMessageMessage above.
        InviteByEmailSubject = "Bli med meg på [APP_NAME]";

    }
}
