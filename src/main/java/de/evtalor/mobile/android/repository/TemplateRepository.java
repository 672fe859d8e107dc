/*
 * Loads, creates, updates and deletes workout templates. When the device is online it calls the
 * user REST service; otherwise it stores the change as a PendingAction and schedules a sync job.
 * Reads combine the user and trainer lists from the server with queued POST, PUT and DELETE
 * actions, so the returned list includes local changes not yet sent. Each network Single runs on
 * the io scheduler and delivers on the Android main thread. Ids whose text begins with
 * Utils.idPrefix mark locally created templates: updates and deletes on them are queued even when
 * online, and a successful server update or delete removes the matching queued PUT and DELETE
 * actions.
 */
package de.evtalor.mobile.android.repository;

import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import de.evtalor.egymapp.dto.error.RestErrorDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.db.entity.PendingAction;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.exception.RestErrorWrapperModel;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.template_edit.SyncedTemplateWrapperModel;
import de.evtalor.mobile.android.ui.enums.TemplateType;
import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;
import de.evtalor.mobile.android.ui.viewmodel.TemplatesWrapperViewModel;
import de.evtalor.mobile.android.util.Utils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import retrofit2.Response;

import timber.log.Timber;

public class TemplateRepository {

    @NonNull
    private final NetworkCacheConfig networkCacheConfig;

    @NonNull
    private final RestMobileUserService userService;

    @NonNull
    private final ConnectivityManager connectivityManager;

    @NonNull
    private final RestErrorMapper errorMapper;

    @NonNull
    private final JobManager jobManager;

    @NonNull
    private final PendingActionsRepository pendingActionsRepository;

    @NonNull
    private final GeneralExerciseController exerciseController;

    /**
     * A PublishSubject, so subscribers receive only updates emitted after they subscribe;
     * observeTemplateUpdates wraps it with the io and main-thread schedulers.
     */
    @NonNull
    public PublishSubject<SyncedTemplateWrapperModel> templateUpdates = PublishSubject.create();

    @NonNull
    public final Observable<SyncedTemplateWrapperModel> observeTemplateUpdates() {
        return templateUpdates
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * When true, the next online getUserTemplates call forces the user template request and resets
     * this to false; offline calls leave it set for a later online call.
     */
    public boolean userCacheInvalid = false;

    /**
     * Same as userCacheInvalid, but for the trainer template request, so each flag forces only its
     * own list.
     */
    public boolean trainerCacheInvalid = false;

    @Inject
    public TemplateRepository(@NonNull JobManager jobManager, @NonNull RestErrorMapper errorMapper, @NonNull RestMobileUserService userService, @NonNull GeneralExerciseController exerciseController,
                              @NonNull PendingActionsRepository pendingActionsRepository, @NonNull ConnectivityManager connectivityManager, @NonNull NetworkCacheConfig networkCacheConfig) {
        this.jobManager = jobManager;
        this.errorMapper = errorMapper;
        this.userService = userService;
        this.exerciseController = exerciseController;
        this.pendingActionsRepository = pendingActionsRepository;
        this.connectivityManager = connectivityManager;
        this.networkCacheConfig = networkCacheConfig;
    }

    /**
     * Creates a user template. When offline, the template gets a local id and is queued as a pending action.
     */
    public final Single<RestMobileSessionDetailsDTO> createTemplate(RestMobileSessionDetailsDTO template) {
        // Computed before the offline branch replaces the id, so it reflects the id the caller
        // passed in.
        boolean generatedOffline = String.valueOf(template.getSessionId()).startsWith(Utils.idPrefix);
        if (!Utils.isNetworkConnected(connectivityManager)) {
            // Offline: the template gets a newly generated id, is queued as a POST and is returned
            // at once without any server call.
            template.setSessionId(Utils.generateLongId());
            queuePendingAction(template, PendingAction.Operation.POST);
            return Single.just(template);
        } else {
            if (generatedOffline) {
                //new template, so delete timestamp and id
                template.setSessionId(null);
                template.setCreated(null);
            }
            // Emits the template returned by the server, not the input; a non-successful HTTP
            // response becomes the mapped REST exception and fails the Single.
            return userService.createUserTemplate(template)
                    .map(this::parseSessionResponse)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    @NonNull
    private RestMobileSessionDetailsDTO parseSessionResponse(@NonNull Response<RestMobileSessionDetailsDTO> response) throws Exception {
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw errorMapper.toRestException(response);
        }
    }

    /**
     * Only POST stamps the creation time; PUT and DELETE keep the template's own value. The stamp
     * is set before serialising, so the queued JSON carries it, and it equals createdAt.
     */
    private void queuePendingAction(@NonNull RestMobileSessionDetailsDTO template, @NonNull PendingAction.Operation operation) {
        DateTime now = new DateTime();

        if (operation == PendingAction.Operation.POST) {
            template.setCreated(now.getMillis());
        }

        PendingAction pendingAction = new PendingAction();
        pendingAction.createdAt = now;
        // actionName holds the whole template as JSON; getPendingTemplates and
        // removeSyncedPendingActions parse it back with Utils.fromJson.
        pendingAction.actionName = Utils.toJson(template);
        pendingAction.operation = operation;
        pendingAction.attempts = 5;
        pendingAction.actionType = PendingAction.ActionType.TEMPLATE;

        pendingActionsRepository.insertAction(pendingAction);
        // The action is inserted before the sync job is scheduled.
        jobManager.schedulePendingActionsSync();
    }


    /**
     * Attempts to update a user template
     */
    public final Single<RestMobileSessionDetailsDTO> updateTemplate(@NonNull RestMobileSessionDetailsDTO template) {
        // Offline, the template keeps its id and is queued as a PUT, and the caller gets its own
        // input back.
        if (!Utils.isNetworkConnected(connectivityManager)) {
            queuePendingAction(template, PendingAction.Operation.PUT);
            return Single.just(template);
        } else {
            String sessionId = String.valueOf(template.getSessionId());
            // Even online, a template whose id still has the local prefix is queued as a PUT
            // instead of being sent, the same as the offline branch.
            if (sessionId.startsWith(Utils.idPrefix)) {
                queuePendingAction(template, PendingAction.Operation.PUT);
                return Single.just(template);
            } else {
                // Runs the update, parses it, then removes the matching queued actions, so the
                // result is emitted only after that cleanup completes.
                return userService.updateUserTemplate(sessionId, template)
                        .map(this::parseUpdateResponse)
                        .<RestMobileSessionDetailsDTO>flatMap(this::syncAfterUpdate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
    }

    @NonNull
    private RestMobileSessionDetailsDTO parseUpdateResponse(@NonNull Response<RestMobileSessionDetailsDTO> response) throws Exception {
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw errorMapper.toRestException(response);
        }
    }

    /**
     * After a successful update, drops the pending DELETE and PUT actions queued for this template
     * and emits the template from the response.
     */
    @NonNull
    private SingleSource<? extends RestMobileSessionDetailsDTO> syncAfterUpdate(@NonNull RestMobileSessionDetailsDTO templateFromResponse) throws Exception {
        // zip waits for both sources, and keepDto then drops the Ignore and returns the server
        // template. An error from the pending-action lookup fails the whole Single even though the
        // server call succeeded.
        return Single.zip(
                Single.just(templateFromResponse),
                getPendingChanges(templateFromResponse),
                TemplateRepository::keepDto);
    }

    /**
     * Attempts to delete a user template
     */
    public final Single<Ignore> deleteTemplate(@NonNull RestMobileSessionDetailsDTO template) {
        // Offline, the delete is queued and Ignore is returned without a server call.
        if (!Utils.isNetworkConnected(connectivityManager)) {
            queuePendingAction(template, PendingAction.Operation.DELETE);
            return Single.just(Ignore.INSTANCE);
        } else {
            String sessionId = String.valueOf(template.getSessionId());
            // A template with a local-prefix id is queued as a DELETE even when online.
            if (sessionId.startsWith(Utils.idPrefix)) {
                queuePendingAction(template, PendingAction.Operation.DELETE);
                return Single.just(Ignore.INSTANCE);
            } else {
                // The original template is passed on, not the response, because the delete
                // response yields only Ignore and the template's id is needed to find queued
                // actions.
                return userService.deleteUserTemplate(sessionId)
                        .map(this::parseDeleteResponse)
                        .<Ignore>flatMap(ignoreResponse -> syncAfterDelete(template, ignoreResponse))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
    }

    @NonNull
    private Ignore parseDeleteResponse(@NonNull Response<?> response) throws Exception {
        if (response.isSuccessful()) {
            return Ignore.INSTANCE;
        } else {
            throw errorMapper.toRestException(response);
        }
    }

    /**
     * After a successful delete, drops the pending DELETE and PUT actions queued for this template.
     *
     * @param template The template on which the delete was requested
     * @return the delete response
     */
    @NonNull
    private SingleSource<? extends Ignore> syncAfterDelete(@NonNull RestMobileSessionDetailsDTO template, @NonNull Ignore deleteResponse) throws Exception {
        // keepFirstIgnore returns the delete result once the pending-action cleanup has completed.
        return Single.zip(
                Single.just(deleteResponse),
                getPendingChanges(template),
                TemplateRepository::keepFirstIgnore);
    }

    @NonNull
    private static Ignore keepFirstIgnore(@NonNull Ignore templateResponse, @NonNull Ignore pendingChanges) throws Exception {
        return templateResponse;
    }

    // Loads the pending DELETE and PUT template actions and removes those for the given template
    @NonNull
    private Single<Ignore> getPendingChanges(@NonNull RestMobileSessionDetailsDTO template) {
        // POST actions are not selected, so a queued creation with the same id is not removed by
        // this cleanup.
        PendingAction.Operation[] operations = {PendingAction.Operation.DELETE, PendingAction.Operation.PUT};
        // Reads the DAO through the repository's database field and filters to TEMPLATE actions
        // with those operations.
        return pendingActionsRepository.database.pendingActionDao().findByTypeAndOperations(PendingAction.ActionType.TEMPLATE, operations)
                .map(pendingTemplateActions -> removeSyncedPendingActions(template, pendingTemplateActions));
    }

    @NonNull
    private Ignore removeSyncedPendingActions(@NonNull RestMobileSessionDetailsDTO dto, @NonNull List<PendingAction> pendingActions) throws Exception {
        // Each action's JSON is parsed back into a template, and its sessionId is compared with
        // the synced template's. Every match is deleted, so several queued edits of one template
        // are all removed. Example: with a PUT for id 7, a DELETE for id 7 and a PUT for id 9,
        // syncing id 7 deletes the first two and keeps the third.
        for (PendingAction pendingAction : pendingActions) {
            RestMobileSessionDetailsDTO templateFromPendingAction = Utils.fromJson(pendingAction.actionName, RestMobileSessionDetailsDTO.class);
            Long id = new TemplateViewModel(templateFromPendingAction, TemplateType.USER).session.getSessionId();

            if (id.equals(dto.getSessionId())) {
                pendingActionsRepository.deleteAction(pendingAction);
            }
        }

        return Ignore.INSTANCE;
    }

    @NonNull
    private static RestMobileSessionDetailsDTO keepDto(@NonNull RestMobileSessionDetailsDTO templateFromResponse, @NonNull Ignore pendingChanges) throws Exception {
        return templateFromResponse;
    }

    @NonNull
    public final Single<List<RestMobileSessionDetailsDTO>> getTrainerTemplates() {
        return fetchTrainerTemplates(false, true)
                .map(this::extractTemplateList);
    }

    @NonNull
    private List<RestMobileSessionDetailsDTO> extractTemplateList(@NonNull Response<List<RestMobileSessionDetailsDTO>> response) throws Exception {
        if (response.isSuccessful()) {
            return response.body();
        } else {
            throw errorMapper.toRestException(response);
        }
    }

    @NonNull
    public final Single<TemplatesWrapperViewModel> getUserTemplates(boolean force) {
        // Offline mode uses the offline cache header for both lists and skips the invalidation
        // flags.
        boolean offlineMode = !Utils.isNetworkConnected(connectivityManager);
        // force controls the trainer request; forceUserTemplates starts from it but can also be
        // raised by userCacheInvalid. Example: online, force false and only trainerCacheInvalid
        // true gives a forced trainer request, an unforced user request, and trainerCacheInvalid
        // reset to false.
        boolean forceUserTemplates = force;

        if (!offlineMode) {
            if (userCacheInvalid) {
                userCacheInvalid = false;
                forceUserTemplates = true;
            }

            if (trainerCacheInvalid) {
                trainerCacheInvalid = false;
                force = true;
            }
        }

        Single<Response<List<RestMobileSessionDetailsDTO>>> trainerTemplateResponse = fetchTrainerTemplates(offlineMode, force);

        String cacheControl;
        if (offlineMode) {
            cacheControl = NetworkCacheConfig.offlineCacheControl();
        } else {
            // The user list passes 86400 to buildCacheControl, against 3600 for the trainer list.
            cacheControl = networkCacheConfig.buildCacheControl(86400, forceUserTemplates);
        }
        Timber.d("Getting user templates with cache header: %s", cacheControl);
        Single<Response<List<RestMobileSessionDetailsDTO>>> userTemplateResponse = userService.getSessionsTemplatesUser(cacheControl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // The inner zip merges both server lists. Any error from it, including both requests
        // failing, is replaced by an empty list with the opt-in flag false, so queued local
        // templates are still returned. The outer zip then applies the queued POST, PUT and DELETE
        // actions.
        return Single.zip(
                Single.zip(
                        userTemplateResponse,
                        trainerTemplateResponse,
                        this::mergeTemplateResponses)
                        .onErrorReturnItem(new TemplatesWrapperViewModel(new ArrayList<>(), false)),
                getPendingTemplates(PendingAction.Operation.POST),
                getPendingTemplates(PendingAction.Operation.PUT),
                getPendingTemplates(PendingAction.Operation.DELETE),
                TemplateRepository::mergePendingTemplates)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private TemplatesWrapperViewModel mergeTemplateResponses(@NonNull Response<List<RestMobileSessionDetailsDTO>> userResponse, @NonNull Response<List<RestMobileSessionDetailsDTO>> trainerResponse) throws Exception {
        // Only the trainer request failed: user templates are kept, and the trainer error is
        // checked for the GDPR missing-opt-in code, which sets the wrapper's flag.
        if (userResponse.isSuccessful() && !trainerResponse.isSuccessful()) {
            RestErrorWrapperModel restErrorWrapperModel = errorMapper.toRestException(trainerResponse).getRestErrorWrapperModel();
            RestErrorDTO errorDto = restErrorWrapperModel != null ? restErrorWrapperModel.errorDto : null;
            boolean hasMissingOptinError = errorDto != null && errorDto.getError() == RestEnums.RestError.GDPR_MISSING_OPTIN.getHttpCode();
            return new TemplatesWrapperViewModel(toTemplateViewModels(userResponse.body(), TemplateType.USER), hasMissingOptinError);
        } else if (!userResponse.isSuccessful() && trainerResponse.isSuccessful()) {
            return new TemplatesWrapperViewModel(toTemplateViewModels(trainerResponse.body(), TemplateType.TRAINER), false);
        } else if (!userResponse.isSuccessful() && !trainerResponse.isSuccessful()) {
            // Both failed: the user error is thrown, which getUserTemplates replaces with an empty
            // list.
            throw errorMapper.toRestException(userResponse);
        } else {
            List<RestMobileSessionDetailsDTO> userTemplates = userResponse.body();
            List<RestMobileSessionDetailsDTO> trainerTemplates = trainerResponse.body();
            // Both succeeded: user templates come first, then trainer templates, each tagged with
            // its type.
            List<TemplateViewModel> allTemplates = new ArrayList<>(userTemplates.size() + trainerTemplates.size());
            allTemplates.addAll(toTemplateViewModels(userTemplates, TemplateType.USER));
            allTemplates.addAll(toTemplateViewModels(trainerTemplates, TemplateType.TRAINER));

            return new TemplatesWrapperViewModel(allTemplates, false);
        }
    }

    @NonNull
    private static TemplatesWrapperViewModel mergePendingTemplates(@NonNull TemplatesWrapperViewModel trainerTemplates, @NonNull TemplatesWrapperViewModel addedTemplates, @NonNull TemplatesWrapperViewModel updatedTemplates, @NonNull TemplatesWrapperViewModel deletedTemplates) throws Exception {
        List<TemplateViewModel> mergedTemplates = new ArrayList<>();
        mergedTemplates.addAll(trainerTemplates.getTemplates());
        mergedTemplates.addAll(addedTemplates.getTemplates());

        // update templates with pending changes (PUT)
        for (int i = 0; i < mergedTemplates.size(); i++) {
            // An entry whose sessionId matches a pending PUT is replaced by that PUT's view model;
            // if several PUTs share an id, the last one in the list wins. Queued POSTs are in the
            // list too, so edits to locally created templates also apply.
            RestMobileSessionDetailsDTO currentTemplate = mergedTemplates.get(i).session;
            List<TemplateViewModel> updatedTemplatesList = updatedTemplates.getTemplates();

            for (int j = 0; j < updatedTemplatesList.size(); j++) {
                RestMobileSessionDetailsDTO updatedTemplate = updatedTemplatesList.get(j).session;

                if (currentTemplate.getSessionId().equals(updatedTemplate.getSessionId())) {
                    mergedTemplates.set(i, updatedTemplatesList.get(j));
                }
            }
        }

        // remove deleted templates pending changes (DELETE)
        Iterator<TemplateViewModel> currentTemplateIterator = mergedTemplates.iterator();
        // Removes every entry that matches any pending DELETE; break stops the inner loop because
        // the entry is already gone. Example: server [A, B], POST [C], PUT [B2 with B's id] and
        // DELETE [A] give [B2, C].
        while (currentTemplateIterator.hasNext()) {
            RestMobileSessionDetailsDTO currentTemplate = currentTemplateIterator.next().session;

            for (TemplateViewModel deletedTemplateViewModel : deletedTemplates.getTemplates()) {
                RestMobileSessionDetailsDTO deletedTemplate = deletedTemplateViewModel.session;

                if (currentTemplate.getSessionId().equals(deletedTemplate.getSessionId())) {
                    currentTemplateIterator.remove();
                    break;
                }
            }
        }

        return new TemplatesWrapperViewModel(mergedTemplates, trainerTemplates.getHasMore());
    }

    @NonNull
    private Single<Response<List<RestMobileSessionDetailsDTO>>> fetchTrainerTemplates(boolean offlineMode, boolean force) {
        String cacheControl;
        // Offline uses a fixed offline header; online passes 3600 and the force flag to
        // buildCacheControl.
        if (offlineMode) {
            cacheControl = NetworkCacheConfig.offlineCacheControl();
        } else {
            cacheControl = networkCacheConfig.buildCacheControl(3600, force);
        }
        Timber.d("Getting trainer templates with cache header: %s", cacheControl);
        return userService.getSessionsTemplatesTrainer(cacheControl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private List<TemplateViewModel> toTemplateViewModels(@NonNull List<RestMobileSessionDetailsDTO> templates, @NonNull TemplateType type) {
        List<TemplateViewModel> models = new ArrayList<>();
        for (RestMobileSessionDetailsDTO dto : templates) {
            if (dto != null && !hasMissingExercises(dto)) {
                models.add(new TemplateViewModel(dto, type));
            }
        }
        return models;
    }

    @VisibleForTesting
    @NonNull
    private Single<TemplatesWrapperViewModel> getPendingTemplates(@NonNull PendingAction.Operation operation) {
        Single<List<PendingAction>> actions;
        switch (operation) {
            case POST:
                actions = pendingActionsRepository.getPendingActionsByOperation(PendingAction.Operation.POST);
                break;
            case PUT:
                actions = pendingActionsRepository.getPendingActionsByOperation(PendingAction.Operation.PUT);
                break;
            case DELETE:
                actions = pendingActionsRepository.getPendingActionsByOperation(PendingAction.Operation.DELETE);
                break;
            default:
                throw new EgymClientException("Unsupported operation of template: " + operation);
        }

        return actions.flatMap(TemplateRepository::mapPendingActions);
    }

    @NonNull
    private static SingleSource<? extends TemplatesWrapperViewModel> mapPendingActions(@NonNull List<PendingAction> actions) throws Exception {
        return Observable.fromIterable(actions)
                .map(TemplateRepository::toTemplateViewModel)
                .toList()
                .map(TemplateRepository::toTemplatesWrapper)
                .toObservable()
                .singleOrError();
    }

    @NonNull
    private static TemplateViewModel toTemplateViewModel(@NonNull PendingAction pendingAction) throws Exception {
        RestMobileSessionDetailsDTO dto = Utils.fromJson(pendingAction.actionName, RestMobileSessionDetailsDTO.class);
        return new TemplateViewModel(dto, TemplateType.USER);
    }

    @NonNull
    private static TemplatesWrapperViewModel toTemplatesWrapper(@NonNull List<TemplateViewModel> templates) throws Exception {
        return new TemplatesWrapperViewModel(templates, false);
    }

    /**
     * Returns true if any exercise of the template has no known general exercise.
     * Such templates are hidden from the user.
     */
    private boolean hasMissingExercises(@NonNull RestMobileSessionDetailsDTO template) {
        // Returns at the first exercise whose generalExerciseId has no match; a template with no
        // exercises counts as complete.
        for (RestMobileExerciseDTO exercise : template.getExercises()) {
            if (exerciseController.getById(exercise.getGeneralExerciseId()) == null) {
                return true;
            }
        }
        return false;
    }

}
