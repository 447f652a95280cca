package com.ixsalin.iptv.android.fragments;

import androidx.fragment.app.Fragment;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/** The live TV screen's categories and channels. */
public class LiveClassicFragment extends Fragment {
    /** The URL with its host resolved to an address; it throws when the host can't be resolved. */
    public static URL resolveHost(URL url) throws UnknownHostException, MalformedURLException {
        return new URL(url.getProtocol(), InetAddress.getByName(url.getHost()).getHostAddress(), url.getPort(), url.getFile());
    }
}
