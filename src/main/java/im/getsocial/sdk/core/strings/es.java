/*
 * Sets the Spanish wording of the inherited user-facing text fields in one no-argument
 * constructor, using the same fields under the same section banners as the English class. A field
 * that the English class sets but this one does not keeps whatever value the parent constructor
 * gave it. The parent constructor runs first, and every later line assigns a literal, so no
 * assignment depends on another. Format patterns and bracketed tokens keep the same markers as in
 * English, and only the words around them change. Timestamp units move behind a space, giving "5
 * min" rather than "5m".
 */
package im.getsocial.sdk.core.strings;

/**
 * Spanish strings. Each entry overrides the empty default set by super().
 */
public class es extends LanguageStrings {

    /**
     * Like the other language constructors, this one takes no arguments and only assigns literals,
     * so each instance holds the same Spanish values and none of the assignments can throw.
     */
    public es() {
        // This call stays first, as Java requires, so the assignments below overwrite the parent's
        // values rather than being overwritten by them.
        super();
        LogInConnectWithFacebook = "Conectar con Facebook";
        LogInWithEmail = "Iniciar sesión con correo";
        SignUpTitle = "Registrarse";
        SignInTitle = "Iniciar sesión";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Al crear una cuenta, aceptas nuestros Términos y condiciones.";
        // At 22 characters, this title clears the 19-character minimum from the comment above with
        // room to spare.
        TermsAndConditions = "Términos y condiciones";
        OkButton = "Aceptar";
        OrText = "O";
        BackButton = "Atrás";
        NextButton = "Siguiente";
        CancelButton = "Cancelar";
        PostButton = "Publicar";
        SendButton = "Enviar";
        SaveButton = "Guardar";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Conexión perdida";
        ConnectionLostMessage = "¡Oh, no! Parece que se ha perdido tu conexión a Internet. Vuelve a conectarte.";

        /// Offline overlay
        NoInternetConnection = "Sin conexión a Internet";
        LeaveButton = "Salir";
        Followers = "Seguidores";
        Following = "Siguiendo";
        CopyContentTitle = "Opciones del mensaje";
        // Each pull or release label is its own field. Lengthening the refresh pair to suit the
        // Spanish phrasing does not alter the load-more pair.
        PullDownToRefresh = "Desliza hacia abajo para actualizar";
        PullUpToLoadMore = "Desliza hacia arriba para cargar más";
        ReleaseToRefresh = "Suelta para actualizar";
        ReleaseToLoadMore = "Suelta para cargar más";
        ErrorAlertMessageTitle = "¡Uy!";
        ErrorAlertMessage = "Algo ha salido mal. ¡Inténtalo de nuevo!";
        InviteFriends = "Invitar amigos";
        NoFriendsPlaceholderTitle = "Buscar amigos";
        NoFriendsPlaceholderMessage = "Disfruta de la experiencia social completa e invita a tus amigos";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Ahora mismo";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f s";
        // Unlike the English patterns, the unit follows a space, so 5.0 renders as "5 min" and 2.0
        // weeks as "2 sem". Java's %f rounds half up, so 0.5 renders as "1 s". The width 1 is a
        // minimum, so 300.0 keeps all three digits as "300 min".
        TimestampMinutes = "%1.0f min";
        // Passing an int or long instead of a floating-point value makes each of these patterns
        // throw IllegalFormatConversionException.
        TimestampHours = "%1.0f h";
        TimestampDays = "%1.0f d";
        TimestampWeeks = "%1.0f sem";
        // "Ayer" is also the value of ChatViewTimestampYesterday further down. The two fields are
        // independent, so either can change alone.
        TimestampYesterday = "Ayer";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Hacer captura de pantalla";
        TakePhotoOption = "Hacer foto";
        ChooseExistingPhotoOption = "Elegir existente";
        ChoosePhoto = "Elegir foto";
        RetakePhotoButton = "Repetir";
        UsePhotoButton = "Usar";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Barra social";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Iniciar sesión";
        LogInEmailPlaceholder = "Correo o nombre de usuario";
        // LogIn, LogInTitle and SignInTitle all read "Iniciar sesión" here but remain three
        // separate fields, so one can be reworded without touching the other two.
        LogIn = "Iniciar sesión";
        // LogInForgotPassword shares its text with ForgotPasswordTitle below. Changing one leaves
        // the other as it is.
        LogInForgotPassword = "¿Has olvidado la contraseña?";
        LogInSignUp = "Regístrate con tu correo";
        LogInEmailEmptyErrorMessage = "Introduce tu correo o nombre de usuario para que sepamos quién eres";
        LogInPasswordEmptyErrorMessage = "¡No podemos dejarte entrar sin contraseña!";
        LogInInvalidCredentialsErrorMessage = "No tenemos ninguna cuenta con esos datos";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Tu contraseña debe tener al menos 6 caracteres";
        SignUpUsernamePlaceholder = "Nombre de usuario";
        EmailTitle = "Correo electrónico";
        PasswordTitle = "Contraseña";
        SignUpPassword2Placeholder = "Repite la contraseña";
        SignUpUsernameEmptyErrorMessage = "¿Cuál quieres que sea tu nombre de usuario?";
        SignUpEmailEmptyErrorMessage = "Introduce el correo con el que quieres iniciar sesión";
        SignUpEmailInvalidErrorMessage = "Mmm, eso no parece correcto. ¡Revísalo e inténtalo de nuevo!";
        SignUpPasswordEmptyErrorMessage = "Elige una contraseña para mantener tu cuenta privada";
        SignUpReenterPasswordEmptyErrorMessage = "Vuelve a introducir tu contraseña para confirmarla";
        SignUpPasswordMismatchErrorMessage = "Las contraseñas no coinciden. Inténtalo de nuevo.";
        SignUpUsernameInUseErrorMessage = "¡Lo sentimos, ese nombre de usuario ya está cogido!";
        SignUpEmailInUseErrorMessage = "Ya existe una cuenta con esta dirección de correo...";
        SignUpGenericErrorMessage = "Uy, algo ha salido mal. ¡Inténtalo de nuevo!";
        // The 4-character minimum and the ban on special characters and spaces are wording only,
        // just like the password length above.
        SignUpUsernameInvalidErrorMessage = "El nombre de usuario debe tener al menos 4 caracteres, sin caracteres especiales ni espacios.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "¿Has olvidado la contraseña?";
        ForgotPasswordDirections = "¡No pasa nada! Introduce el correo con el que te registraste y te enviaremos un enlace para crear una nueva.";
        RememberPasswordConfirmationTitle = "Correo enviado";
        // "7 días" is a literal in the sentence and is not derived from any value in this class.
        RememberPasswordConfirmationDirections = "Busca en tu bandeja de entrada (o en la carpeta de spam) un correo nuestro con un enlace para restablecer la contraseña. El enlace caduca en 7 días.";
        RememberPasswordEmailEmptyErrorMessage = "Necesitamos tu dirección de correo para enviarte un enlace para restablecer la contraseña";
        RememberPasswordEmailInvalidErrorMessage = "Algo falla en esta dirección de correo";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Mmm, no tenemos ninguna cuenta con esta dirección de correo";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Actividad";
        ActivityNewStatusButton = "Estado";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "¡Di algo!";
        ActivityAllNoActivitiesPlaceholderTitle = "Sin actividad";
        ActivityAllNoActivitiesPlaceholderMessage = "Aún no hay actividad por aquí. ¿Por qué no empiezas tú?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d actividades nuevas";
        ActivityOneMoreActivityButton = "%d actividad nueva";
        ActivityInAppPurchaseAnonymousUser = "Alguien";
        ActivityInAppPurchaseCTA = "Consíguelo ya";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "comentarios";
        ViewCommentLink = "comentario";
        CommentsTitle = "Comentarios";
        CommentsPostPlaceholder = "Escribe un comentario";
        CommentsMoreCommentsButton = "Ver comentarios anteriores";
        // Spanish uses the same "me gusta" for one and for many, so this single pattern reads
        // correctly at any count: 1 gives "1 me gusta" and 12 gives "12 me gusta". %d needs an
        // integral argument, and a float or double throws IllegalFormatConversionException.
        LikesTitle = "%d me gusta";
        // Both like-link fields hold the identical "me gusta", while the comment links above
        // differ between singular and plural. The two fields still exist so that a language with
        // distinct forms can fill both.
        ViewLikesLink = "me gusta";
        ViewLikeLink = "me gusta";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Iniciar chat";
        UploadProfilePictureFailure = "No se ha podido subir tu imagen. Inténtalo de nuevo";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Clasificaciones";
        LeaderboardNoScore = "Aún sin puntuación";
        LeaderboardRank = "Puesto";
        LeaderboardWorldButton = "Mundial";
        LeaderboardSuggestedPlayers = "Sugeridos";
        LeaderboardPlaceholderTitle = "¡Oh, no!";
        LeaderboardWorldNoScoresMessage = "Ningún jugador ha enviado todavía una puntuación a esta clasificación. ¡Sé el primero!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Logros";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Ajustes";
        SettingsItemPrivacyPolicy = "Política de privacidad";
        SettingsItemLogOut = "Cerrar sesión";
        SettingsSharePurchases = "Compartir compras";
        HelpAndSupportTitle = "Ayuda y soporte";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "¡Logro desbloqueado!";
        TopNotificationHighscoreMessageLoggedIn = "¡Nuevo récord guardado!";
        TopNotificationSaveGameMessageLoggedIn = "¡Genial, ya estás dentro! Ahora se guardará todo.";
        TopNotificationAchievementMessageLoggedOut = "¿Quieres guardar este logro?";
        TopNotificationHighscoreMessageLoggedOut = "¿Quieres guardar esta puntuación?";
        TopNotificationSaveGameMessageLoggedOut = "Vaya, no has iniciado sesión, así que no se guardará nada";
        TopNotificationButtonLoggedOut = "Ver";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Notificaciones";
        // The [OTHER_USER_DISPLAY_NAME] token and its surrounding double asterisks must be kept
        // exactly as written. Only the text around them is translated.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** ha comentado tu actividad, contéstale algo...";
        // Here the token follows "A" in the construction "A … le gusta". This shows the token may
        // move within the sentence as long as it and its asterisks stay intact.
        NotificationLikedActivity = "A **[OTHER_USER_DISPLAY_NAME]** le gusta tu actividad, ¡OMG!";
        NotificationLikedComment = "A **[OTHER_USER_DISPLAY_NAME]** le gusta tu comentario, bien hecho.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** te sigue, ¡qué popular eres!";
        NotificationPlaceholderTitle = "¿No hay notificaciones?";
        NotificationPlaceholderMessage = "Todavía nadie ha dado me gusta ni ha comentado tu actividad.";
        NotificationPlaceholderButton = "Publicar actividad";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "¡Hola!";
        ChatListPlaceholderMessage = "No tienes ningún chat. ¡Venga, sé sociable!";
        ChatListInviteFriendsPlaceholderMessage = "¡Invita a tus amigos para empezar a chatear!";
        ChatInputFieldPlaceholder = "¡Di algo!";
        ChatListBlockUser = "Bloquear";
        ChatViewTimestampYesterday = "Ayer";
        ChatViewMessageFailure = "No se ha podido entregar tu mensaje. Inténtalo de nuevo más tarde.";
        ChatLogInFailure = "El chat no está disponible en este momento";
        ChatListCreateGroup = "Crear grupo nuevo";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Tienes que seguir a algunos usuarios para crear un chat de grupo.";
        GroupChatRemoveUser = "Eliminar";
        GroupChatAddParticipants = "Añadir participantes";
        GroupNameHint = "Introduce el nombre del grupo";
        CreateGroupTitle = "Crear grupo";
        EditGroupTitle = "Editar grupo";
        GroupChatNoName = "Introduce un nombre para el grupo";
        // The 2 is wording only, like the minimums in the sign-up messages above.
        GroupChatNoParticipants = "Un grupo necesita al menos 2 participantes";
        ChatUploadImageFail = "No se ha podido enviar. Toca para volver a intentarlo.";
        ChatListImageText = "Imagen";
        ChatMessageUpdateGame = "Tu amigo tiene que actualizar la aplicación para chatear.";
        ChatMessageUpdateYou = "¡Actualiza la aplicación para empezar a chatear!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "¡Inicia un chat!";
        CopyLink = "Copiar enlace";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Únete a mí en [APP_NAME], ¡es genial! [APP_INVITE_URL]";
        // The subject carries [APP_NAME] but not [APP_INVITE_URL], so of the two invite strings
        // only InviteByMessageMessage holds the link token.
        InviteByEmailSubject = "Únete a mí en [APP_NAME]";

    }
}
