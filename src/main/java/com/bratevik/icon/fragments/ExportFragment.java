/*
 * Exports the shared icon as a PNG or as Android resources into a user-chosen document-tree
 * folder, or hands a PNG back to another app. The mode is chosen once in onCreateView. If the host
 * activity was opened with ACTION_PICK or ACTION_GET_CONTENT, pick is true and the one remaining
 * button returns a 256-pixel PNG to the caller. Otherwise exports need the storage permission, a
 * non-empty file name and a stored export folder. The folder comes from the system tree picker via
 * request code 500 and is stored through Utils.
 */
package com.bratevik.icon.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.bratevik.icon.R;
import com.bratevik.icon.databinding.FragmentExportBinding;
import com.bratevik.icon.util.ExportUtils;
import com.bratevik.icon.util.Utils;
import com.google.android.material.snackbar.Snackbar;

public class ExportFragment extends Fragment {

    private FragmentExportBinding binding;

    private Intent incomingIntent;

    /**
     * Pixel size used by quickExport for both the file name and the render size.
     */
    private int selectedRes = 48;
    /**
     * True when the host activity was opened to pick an image; set in onCreateView and read by
     * updateVisibility and the click listener.
     */
    private boolean pick;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentExportBinding.inflate(inflater, container, false);
        // Must run before updateVisibility, which branches on pick first.
        pick = handleIncomingIntent();

        // update the visibility
        updateVisibility();
        binding.setPro(Utils.isPro(getContext(), false));
        binding.exportPngBtn.setOnClickListener(listener);
        binding.exportAndroidBtn.setOnClickListener(listener);
        // Request code 1 is never compared; onRequestPermissionsResult re-evaluates the state for
        // any result.
        binding.grantPermissionBtn.setOnClickListener(view -> requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1));
        binding.exportFolderBtn.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // Requests persistable read and write grants on the chosen tree. Because the
            // fragment's own startActivityForResult is used, the result returns to this fragment's
            // onActivityResult with code 500.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            startActivityForResult(intent, 500);
        });
        binding.quickExportConfig.setListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int    position, long id) {
                // Position 0 is the placeholder entry, and the reset at the end of this method
                // re-enters here with 0, so that case must do nothing.
                if (position == 0) return;
                String name = binding.iconNameText.getText().toString();
                if (name.isEmpty()) {
                    Toast.makeText(getContext(), R.string.filename_empty, Toast.LENGTH_SHORT).show();
                } else {
                    // Entries after the placeholder map one-to-one onto exportResValue, so
                    // position 3 reads index 2.
                    int res = getContext().getResources().getIntArray(R.array.exportResValue)[position - 1];
                    // A resolution up to 256 is exported for anyone. A larger one, say 512, is
                    // exported only if Utils.isPro(getContext(), true) returns true; either way
                    // the spinner is still reset.
                    if (res <= 256 || Utils.isPro(getContext(), true)) {
                        selectedRes = res;
                        quickExport();
                    }
                }

                // set selection to default
                parent.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Shows the stored folder path with its first "/tree/" removed, e.g. "/tree/primary:Icons"
        // becomes "primary:Icons".
        Uri exportFolder = Utils.getExportFolder(getContext());
        if (exportFolder != null)
            binding.exportFolderTxt.setText("Export folder: " + exportFolder.getPath().replaceFirst("/tree/", ""));
        else
            binding.exportFolderTxt.setText("Export folder: <Not set>");
        return binding.getRoot();
    }

    /**
     * Chooses one of three layouts. Pick mode hides everything but the export button and relabels
     * it. A granted permission enables the export controls and hides the grant button, and a
     * missing one disables them and shows it. Pick mode wins even when the permission is missing.
     */
    private void updateVisibility() {
        if (pick) {
            binding.exportPngBtn.setText(R.string.export);
            binding.grantPermissionBtn.setVisibility(View.GONE);
            binding.exportAndroidBtn.setVisibility(View.GONE);
            binding.iconNameText.setVisibility(View.GONE);
            binding.quickExportConfig.setVisibility(View.GONE);
            binding.exportFolderBtn.setVisibility(View.GONE);
            binding.exportFolderTxt.setVisibility(View.GONE);
        } else if (isPermissionGranted()) {
            binding.grantPermissionBtn.setVisibility(View.GONE);
            binding.exportAndroidBtn.setEnabled(true);
            binding.exportPngBtn.setEnabled(true);
            binding.quickExportConfig.setEnabled(true);
        } else {
            binding.exportAndroidBtn.setEnabled(false);
            binding.exportPngBtn.setEnabled(false);
            binding.quickExportConfig.setEnabled(false);
            binding.grantPermissionBtn.setVisibility(View.VISIBLE);
        }
    }

    private boolean isPermissionGranted() {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        updateVisibility();
        // If the permission is still denied and the system says no rationale should be shown,
        // further requests would not prompt the user, so the app's settings page is opened
        // instead.
        if (!isPermissionGranted() && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(getContext(), R.string.pemission_request_msg, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            startActivity(intent);
        }
    }

    private boolean handleIncomingIntent() {
        // Only ACTION_PICK and ACTION_GET_CONTENT count as pick requests; a null intent or null
        // action means normal export mode.
        if (getActivity().getIntent() != null && getActivity().getIntent().getAction() != null && (getActivity().getIntent().getAction().equals(Intent.ACTION_PICK) || getActivity().getIntent().getAction().equals(Intent.ACTION_GET_CONTENT))) {
            incomingIntent = getActivity().getIntent();
            return true;
        }
        return false;
    }

    private void sendResult() {
        if (incomingIntent != null) {
            // Renders a 256-pixel icon to "icons/icon.png" through ExportUtils and returns its URI
            // by filling in the caller's own intent.
            Uri uri = ExportUtils.exportInternal(getContext(), "icons/icon.png", 256);
            incomingIntent.setDataAndType(uri, "image/png");
            incomingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // setFlags replaces any flags already on the incoming intent with a single read grant
            // for the returned URI.
            incomingIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            getActivity().setResult(Activity.RESULT_OK, incomingIntent);
            getActivity().finish();
        }
    }

    /**
     * Shared by the PNG and Android buttons, which are told apart by view id. The checks run in
     * order: pick mode returns the icon at once, then an empty name or an unset folder shows a
     * toast and stops.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (pick) {
                sendResult();
                return;
            }
            String name = binding.iconNameText.getText().toString();
            if (name.isEmpty()) {
                Toast.makeText(getContext(), R.string.filename_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            Uri exportFolder = Utils.getExportFolder(getContext());
            if (exportFolder == null) {
                Toast.makeText(getContext(), R.string.no_export_folder, Toast.LENGTH_SHORT).show();
                return;
            }
            if (view.getId() == R.id.exportPngBtn) {
                ExportUtils.exportPngDialog(getContext(), exportFolder, name, false);
            } else if (view.getId() == R.id.exportAndroidBtn && Utils.isPro(getContext(), true)) {
                ExportUtils.exportAndroidDialog(getContext(), exportFolder, name);
        }
    }};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the folder picker's code 500 with RESULT_OK is handled, so a cancelled pick keeps
        // the previous folder.
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            Utils.setExportFolder(getContext(), data.getData());
            binding.exportFolderTxt.setText("Export folder: " + data.getData().getPath().replaceFirst("/tree/", ""));
            Toast.makeText(getContext(), R.string.export_folder_set, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes name_res.png into the stored folder, e.g. name "app" at 192 gives "app_192.png", then
     * shows a snackbar whose action opens the file in a chooser. The folder is looked up here
     * because the spinner path checks only the name before calling.
     */
    private void quickExport() {
        Uri exportFolder = Utils.getExportFolder(getContext());
        if (exportFolder == null) {
            Toast.makeText(getContext(), R.string.no_export_folder, Toast.LENGTH_SHORT).show();
        } else {
            String name = binding.iconNameText.getText().toString();
            DocumentFile dir = DocumentFile.fromTreeUri(getContext(), exportFolder);
            DocumentFile file = dir.createFile("image/png", name+"_"+selectedRes+".png");
            Uri uri = ExportUtils.exportPng(getContext(), file, selectedRes, false);
            Snackbar.make(binding.getRoot(), R.string.export_success, Snackbar.LENGTH_LONG)
                    .setAction(R.string.view, view -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setDataAndType(uri, "image/png");
                        getContext().startActivity(Intent.createChooser(intent, "Open"));
                    }).show();
        }
    }
}
